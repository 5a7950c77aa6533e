/*
 * Holds an announcement's title, cover, target and token as plain strings.
 */
package com.evrevik.ttidiom.bean;

public class DialogData {

    public String announcement_title;
    public String announcement_cover;
    public String announcement_target;
    public String announcement_token;
}
