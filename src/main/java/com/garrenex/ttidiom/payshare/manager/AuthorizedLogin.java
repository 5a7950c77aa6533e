package com.garrenex.ttidiom.payshare.manager;

import android.app.Activity;
import android.content.Context;

import com.garrenex.ttidiom.payshare.listener.AuthorizeLoginListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * WeChat sign-in through the Umeng share SDK; the result goes to the listener set last.
 */
public class AuthorizedLogin {
    private static final AuthorizedLogin INSTANCE = new AuthorizedLogin();
    private AuthorizeLoginListener listener;

    public static AuthorizedLogin getInstance() {
        return INSTANCE;
    }

    public void setAuthorizedLoginListener(AuthorizeLoginListener listener) {
        this.listener = listener;
    }

    /** context is the Activity the sign-in starts from. */
    public void userWeiChatLogin(Context context) {
        UMShareAPI.get(context).getPlatformInfo((Activity) context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                listener.authorizeSuccess(platform, data);
            }
        });
    }
}
