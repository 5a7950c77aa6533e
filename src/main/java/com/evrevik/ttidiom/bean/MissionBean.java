/*
 * Records whether each of three steps is finished, plus a collected flag.
 */
package com.evrevik.ttidiom.bean;

public class MissionBean {
    public boolean step1_is_finish;
    public boolean step2_is_finish;
    public boolean step3_is_finish;
    public boolean is_collect;
}
