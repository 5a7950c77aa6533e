package com.garrenex.ttidiom.payshare.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Answer of a WeChat authorisation: the platform's user data ("unionid", "name", "iconurl") or a cancel.
 */
public interface AuthorizeLoginListener {
    void authorizeSuccess(SHARE_MEDIA platform, Map<String, String> data);

    void authorizeCancel();
}
