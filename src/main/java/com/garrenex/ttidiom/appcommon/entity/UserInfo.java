/*
 * Gson fills both fields from JSON keys of the same name, and each stays null when its key is
 * absent.
 */
package com.garrenex.ttidiom.appcommon.entity;

/**
 * Profile of the user (GET v2/account/user/info).
 */
public class UserInfo {

    private String user_nickname;
    private String user_avatar_url;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar_url() {
        return user_avatar_url;
    }
}
