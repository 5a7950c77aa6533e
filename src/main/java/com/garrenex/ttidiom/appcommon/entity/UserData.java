package com.garrenex.ttidiom.appcommon.entity;

/**
 * Answer of the user info and profile update calls.
 */
public class UserData {
    public UserInfo user_info;
}
