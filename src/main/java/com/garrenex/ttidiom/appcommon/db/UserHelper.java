package com.garrenex.ttidiom.appcommon.db;

import com.garrenex.ttidiom.common.db.AppDbHelper;

/**
 * Login state and tokens of the current user, kept in AppDbHelper.
 */
public class UserHelper {

    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_CLIENT_TOKEN = "client_token";
    private static final String KEY_USER_TOKEN = "user_token";

    private static final UserHelper INSTANCE = new UserHelper();

    public static UserHelper init() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return AppDbHelper.init().getBoolean(KEY_LOGIN, false);
    }

    public void changeLoginState(boolean isLogin) {
        AppDbHelper.init().putBoolean(KEY_LOGIN, isLogin);
    }

    public void setToken(String clientToken, String userToken) {
        AppDbHelper.init().put(KEY_CLIENT_TOKEN, clientToken);
        AppDbHelper.init().put(KEY_USER_TOKEN, userToken);
    }

    /** Logs out: the login flag goes false and both tokens are removed. */
    public void clearCurrentUserInfo() {
        changeLoginState(false);
        AppDbHelper.init().del(KEY_CLIENT_TOKEN);
        AppDbHelper.init().del(KEY_USER_TOKEN);
    }

    public String getClientToken() {
        return nonNull(AppDbHelper.init().getString(KEY_CLIENT_TOKEN));
    }

    /** The user token of the logged-in user, "" when logged out. */
    public String getUniqueIndication() {
        return isLogin() ? nonNull(AppDbHelper.init().getString(KEY_USER_TOKEN)) : "";
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
