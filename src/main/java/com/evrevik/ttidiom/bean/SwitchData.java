/*
 * Holds a single on/off flag, is_on.
 */
package com.evrevik.ttidiom.bean;

public class SwitchData {

    public boolean is_on;
}
