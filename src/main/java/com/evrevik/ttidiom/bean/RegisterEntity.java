/*
 * Holds user and client tokens, VIP gift details and a registered flag. Its two Gson names are the
 * same as the field names.
 */
package com.evrevik.ttidiom.bean;

import com.google.gson.annotations.SerializedName;

public class RegisterEntity {
    @SerializedName("user_token")
    public String user_token;
    public boolean vip_gift;
    public String vip_days;
    public boolean registered;
    @SerializedName("client_token")
    public String client_token;
}
