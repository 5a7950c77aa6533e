/*
 * Holds a single string result, best_result, and has no logic.
 */
package com.evrevik.ttidiom.bean;

public class DistinguishData {

    public String best_result;
}
