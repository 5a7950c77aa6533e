/*
 * Shows a full-screen splash and opens MainAct three seconds after each resume. When the stored
 * relogin flag is set, onResume first logs the user out, removes the WeChat authorization and
 * wipes stored preferences, keeping only the protocol agreement and the last dialog time.
 */
package com.evrevik.ttidiom;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SplashAct extends BaseActivity {

    private final Handler handler = new Handler();

    @Override
    protected int getContentViewId() {
        return R.layout.act_splash;
    }

    @Override
    protected void firstInitView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void secondInitData() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Defaults to true, so the wipe also runs on first launch. It is set to false at the end,
        // so later resumes skip it until the flag is true again.
        boolean isNeedRelogin = AppDbHelper.init().getBoolean("is_need_relogin", true);
        if (isNeedRelogin) {
            UserHelper.init().clearCurrentUserInfo(); //清空已登录状态，相当于退出登录
            UMShareAPI.get(getContext()).deleteOauth(getContext(),  SHARE_MEDIA.WEIXIN , null);
            AppDbHelper.init().del("latest_card_token");
            AppDbHelper.init().putBoolean("is_play_background", true);
            AppDbHelper.init().putLong("last_play_time", 0);

            // 清空数据前保留弹窗时间和协议同意状态
            long lastTime = AppDbHelper.init().getLong("last_show_dialog_time", 946659661);
            // Both values are read before clearSP and written back after it. Otherwise the wipe
            // would also erase the protocol agreement that MApplication checks before starting its
            // SDKs.
            boolean isAgreeProtocol = AppDbHelper.init().getBoolean("is_agree_protocol", false);

            AppDbHelper.init().clearSP();

            AppDbHelper.init().putBoolean("is_agree_protocol", isAgreeProtocol);
            AppDbHelper.init().putLong("last_show_dialog_time", lastTime);
            Log.i(TAG, "需要重新登录！清空数据,记录下次不用清空数据");
            // Written after clearSP so the wipe cannot erase it.
            AppDbHelper.init().putBoolean("is_need_relogin", false);
        }

        // Opens MainAct 3 seconds after each resume; onPause cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoNext();
            }
        }, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null drops every pending callback on this handler. Leaving within three seconds
        // stops the navigation, and the next resume starts a fresh full delay.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void gotoNext() {
        startActivity(new Intent(getContext(), MainAct.class));
        // Finishing keeps the splash out of the back stack behind MainAct.
        finish();
    }

}
