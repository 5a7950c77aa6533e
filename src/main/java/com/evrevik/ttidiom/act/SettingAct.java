/*
 * Builds the settings screen: firstInitView wires each row to its action (legal pages in the
 * shared web view, cache clearing, an about dialog, and a background-music switch stored under
 * "is_play_background") and then shows the current cache size. Logout and account removal each
 * need a confirm tap in a TwoBtnDialog. Logout wipes stored preferences but carries two keys
 * across the wipe before it opens the login screen. The about dialog is built once per activity
 * and dismissed in onDestroy.
 */
package com.evrevik.ttidiom.act;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.garrenex.ttidiom.appcommon.base.CommonWebViewActivity;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.dialog.TwoBtnDialog;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.base.CacheDataManager;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.tool.utils.AppUtils;
import com.garrenex.ttidiom.play.music.PlayMainPageManager;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.databinding.ActSettingBinding;
import com.evrevik.ttidiom.dialog.AboutDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SettingAct extends BaseActivity<ActSettingBinding> {

    /**
     * Created in firstInitView with the app's version name already set. It is reused for every tap
     * on the about row and released in onDestroy.
     */
    AboutDialog mDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.act_setting;
    }

    @Override
    protected void firstInitView() {
        mBinding.lnTop.ivBack.setOnClickListener(v -> finish());
        mBinding.lnTop.tvTitle.setText("设置");
        mBinding.btnLogout.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                showExitDialog();
            }
        });
        // Defaults to on when the key has never been stored, so a first launch shows the switch
        // checked.
        boolean isPlayBackground = AppDbHelper.init().getBoolean("is_play_background", true);
        mBinding.cbSwitch.setChecked(isPlayBackground);
        // Each toggle stores the new state. Turning it on also calls goStart on the main-page
        // player. Turning it off only stores false here.
        mBinding.cbSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            Log.i(TAG, "---背景音乐状态：" + isChecked);
            mBinding.cbSwitch.setChecked(isChecked);
            AppDbHelper.init().putBoolean("is_play_background", isChecked);
            if (isChecked) {
                PlayMainPageManager.init().goStart();
            }
        });
        // The dialog is made before its row's listener, so the listener can show it without a null
        // check.
        mDialog = new AboutDialog(getContext());
        mDialog.setVersion(AppUtils.init().getAppVersionName(getContext()));
        mBinding.lnAbout.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                mDialog.show(null);
            }
        });
        mBinding.tvDestroy.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                showDestory();
            }
        });

        mBinding.lnPrivacy.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                startActivity(new Intent(getContext(), CommonWebViewActivity.class)
                        .putExtra("url", "https://m.idiom-app.example/help/b9mwWDKNRgJdP8EkLn5ap7LGYQXBAve1")
                        .putExtra("title", "隐私政策"));
            }
        });
        mBinding.lnCache.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // Clearing runs on this thread before the toast. The size label is then set to a
                // fixed zero rather than measured again.
                CacheDataManager.init().clearAllCache(SettingAct.this);
                ToastUtils.getInstance().showToastUpImageViewDownText(SettingAct.this, "缓存已清除", R.mipmap.toast_ok_white_icon);
                mBinding.tvCacheSize.setText("0 MB");
            }
        });

        mBinding.lnChild.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                startActivity(new Intent(getContext(), CommonWebViewActivity.class)
                        .putExtra("url", "https://m.idiom-app.example/help/3XDqaWbyvxN7Ep4VXvzGY6j2PQdlKeRr")
                        .putExtra("title", "儿童个人信息保护协议"));
            }
        });


        mBinding.lnProtocol.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                startActivity(new Intent(getContext(), CommonWebViewActivity.class)
                        .putExtra("url", "https://m.idiom-app.example/help/BWqn2bLXN4rApMP53Yka9evRGxKQ7YjE")
                        .putExtra("title", "用户服务协议"));
            }
        });


        // Read once at setup. After this, only the clear-cache row changes the label.
        String totalCacheSize = CacheDataManager.init().getTotalCacheSize(this);
        mBinding.tvCacheSize.setText(totalCacheSize);

    }

    /**
     * Account removal is not done in the app. The confirm button opens the online feedback page in
     * the shared web view, and cancel does nothing.
     */
    private void showDestory() {
        TwoBtnDialog dialog = new TwoBtnDialog(getContext(), true);
        dialog.setTitle("注销账号", R.color.tt_5F6062);
        dialog.show("如需注销账号，请联系客服处理", "联系客服", "取消", new TwoBtnDialog.DialogItemClickListener() {
            @Override
            public void onSure() {
                startActivity(new Intent(getContext(), CommonWebViewActivity.class)
                        .putExtra("url", "https://help.idiom-app.example/chatlink.html")
                        .putExtra("title", "在线反馈"));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * On confirm, the user record is cleared, the WEIXIN authorization is removed through the
     * share SDK, and the pending card token is dropped before the preferences are wiped.
     */
    private void showExitDialog() {
        TwoBtnDialog dialog = new TwoBtnDialog(getContext(), true);
        dialog.show("确定退出登录吗？", "确认", "取消", new TwoBtnDialog.DialogItemClickListener() {
            @Override
            public void onSure() {
                UserHelper.init().clearCurrentUserInfo();
                UMShareAPI.get(getContext()).deleteOauth(getContext(), SHARE_MEDIA.WEIXIN, null);
                AppDbHelper.init().del("latest_card_token");
                AppDbHelper.init().putBoolean("is_play_background", true);
                AppDbHelper.init().putLong("last_play_time", 0);
                // Keep these values across clearing the preferences
                long last_show_dialog_time = AppDbHelper.init().getLong("last_show_dialog_time", 946659661);
                boolean is_agree_protocol = AppDbHelper.init().getBoolean("is_agree_protocol", false);
                // clearSP removes every stored key. That is why the two values above are read
                // first and written back right after. If the order were reversed, only their
                // defaults would survive: the fixed number, or false.
                AppDbHelper.init().clearSP();
                AppDbHelper.init().putLong("last_show_dialog_time", last_show_dialog_time);
                AppDbHelper.init().putBoolean("is_agree_protocol", is_agree_protocol);
                Log.i("devlog", "协议标识" + is_agree_protocol);
                ToastUtils.getInstance().showToast("退出成功！");
                // "isFinishBefore" is passed on to LoginFirstAct. This activity does not call
                // finish itself on this path.
                startActivity(new Intent(getContext(), LoginFirstAct.class)
                        .putExtra("isFinishBefore", true));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void secondInitData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity. Clearing the
        // field drops the reference.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
