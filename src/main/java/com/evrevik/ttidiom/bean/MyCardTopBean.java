/*
 * Holds a single integer count and nothing else.
 */
package com.evrevik.ttidiom.bean;

public class MyCardTopBean {
    public int count;

}
