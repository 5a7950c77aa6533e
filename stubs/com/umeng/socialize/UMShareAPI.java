// Stand-in for the Umeng share SDK's WeChat authorisation (a sign-in service). WeChat is not installed here, so
// getPlatformInfo answers onComplete, on the main thread, with an identity derived from this device's
// ANDROID_ID: unionid "wx_<ANDROID_ID>", name "微信用户<last 4 of it>", iconurl "" (no avatar).
// deleteOauth has nothing to forget; activity results and saved state carry nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String deviceId = String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        Map<String, String> data = new HashMap<>();
        data.put("unionid", "wx_" + deviceId);
        data.put("name", "微信用户" + deviceId.substring(Math.max(0, deviceId.length() - 4)));
        data.put("iconurl", "");
        main.post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, data));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
