/*
 * Holds a single completion flag, isComplete.
 */
package com.evrevik.ttidiom.bean;

public class StageTopBean {
    public boolean isComplete;

}
