/*
 * A test screen for speech recognition. It creates an "asr" event manager, registers itself as
 * that manager's listener and routes every engine event through onEvent into a visible log. When
 * enableOffline is set, an offline grammar is loaded at setup and unloaded on destroy, and start()
 * adds the matching decoder setting. Start and stop buttons send "asr.start" and "asr.stop".
 * Microphone permission is requested at data setup; on denial a dialog leads to app settings, and
 * returning from there asks again.
 */
package com.evrevik.ttidiom.act;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.garrenex.ttidiom.appcommon.dialog.ImageDialog;
import com.garrenex.ttidiom.appcommon.dialog.SpecialColumnDialog;
import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.tool.utils.PermissionsUtils;
import com.garrenex.ttidiom.common.tool.utils.TDevice;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.databinding.ActVoiceBinding;
import com.yanzhenjie.permission.AndPermission;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class VoiceAct extends BaseActivity<ActVoiceBinding> implements EventListener {

    private EventManager asr;
    private boolean logTime = true;
    /**
     * Gates three steps: the grammar load in firstInitView, the decoder parameter in start() and
     * the unload in onDestroy.
     */
    private boolean enableOffline = true; // 测试离线命令词，需要改成true
    private SpecialColumnDialog columnDialog;
    //设置请求码
    public static final int SETTING_PERMISS_CODE = 555;
    ImageDialog imageDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.act_voice;
    }

    @Override
    protected void firstInitView() {
        mBinding.lnTop.ivBack.setOnClickListener((view) -> {
            finish();
        });
        // Every event from this manager, including partial and final results, arrives in onEvent.
        asr = EventManagerFactory.create(this, "asr");
        asr.registerListener(this);
        mBinding.btnStart.setOnClickListener((view) -> {
            start();
        });
        mBinding.btnStop.setOnClickListener((view) -> {
            stop();
        });

        if (enableOffline) {
            loadOfflineEngine();
        }

        mBinding.tvBottom.setText("https://wxpay.wxutil.com/mch/pay/h5.v2.php");

        mBinding.btnShow.setOnClickListener(view -> {
            int dpValue = TDevice.getScreenWidth(getContext()) - TextViewUtils.init().getDpValue(getContext(), R.dimen.margin_060);
            int i = dpValue * TextViewUtils.init().getDpValue(getContext(), R.dimen.margin_026) / TextViewUtils.init().getDpValue(getContext(), R.dimen.margin_021);
        });
    }

    @Override
    protected void secondInitData() {
        columnDialog = new SpecialColumnDialog(this, 2);
        columnDialog.setClickOutSideNoDissmiss();
        // "confirm" opens this app's settings page with SETTING_PERMISS_CODE, so onActivityResult
        // can ask for the permission again.
        columnDialog.setDialogClickCallBack(action -> {
            if ("confirm".equals(action)) {
                //跳转到系统设置页面
                PermissionsUtils.getInstance().startAppInfoSettings(VoiceAct.this, SETTING_PERMISS_CODE);
            } else {
                ToastUtils.getInstance().showToast("权限授权取消");
            }
        });
        requestPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any recognition still running before the listener is removed and the offline
        // grammar is unloaded.
        asr.send("asr.cancel", "{}", null, 0, 0);
        asr.unregisterListener(this);
        if (enableOffline) {
            unloadOfflineEngine();
        }
        if (columnDialog != null) {
            columnDialog = null;
        }
    }

    private void start() {
        mBinding.tvLog.setText("");
        Map<String, Object> params = new LinkedHashMap<String, Object>();

        if (enableOffline) {
            // The same decoder value that loadOfflineEngine passes, so recognition uses the loaded
            // grammar.
            params.put("decoder", 2);
        }
        params.put("vad.endpoint-timeout", 2000);
        params.put("accept-audio-volume", false);
        // Because accept-audio-data is true, the engine is given this fixed external-storage path
        // for the recorded audio.
        params.put("outfile", "/storage/emulated/0/baiduASR/outfile.pcm");
        params.put("accept-audio-data", true);
        params.put("disable-punctuation", false);

        String json;
        json = new JSONObject(params).toString();
        printLog("输入参数：" + json);
        asr.send("asr.start", json, null, 0, 0);
    }

    /**
     * 点击停止按钮
     */
    private void stop() {
        // Stops audio capture for the current session; a final result still arrives as an
        // "asr.finish" event.
        asr.send("asr.stop", null, null, 0, 0);
    }

    /**
     * 加载离线命令词
     */
    private void loadOfflineEngine() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("decoder", 2);
        // The grammar is read from the app's bundled assets.
        params.put("grammar", "assets://baidu_speech_grammar.bsg");
        asr.send("asr.kws.load", new JSONObject(params).toString(), null, 0, 0);
    }

    /**
     * 卸载离线命令词
     */
    private void unloadOfflineEngine() {
        asr.send("asr.kws.unload", null, null, 0, 0);
    }

    private void printLog(String text) {
        if (logTime) {
            // For example, "abc" is logged as "abc  ;time=<millis>\n". The TextView gets one more
            // newline, which leaves a blank line between entries.
            text += "  ;time=" + System.currentTimeMillis();
        }
        text += "\n";
        Log.i(getClass().getName(), text);
        mBinding.tvLog.append(text + "\n");
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        String logTxt = "name" + name;

        // length is checked first, so data is not read when there is no payload. The bytes from
        // offset to offset+length are decoded with the default charset.
        if (length > 0 && data.length > 0) {
            logTxt += ", 语义解析结果：" + new String(data, offset, length);
        }
        if (name.equals("asr.ready")) {
            // 引擎准备就绪，可以开始说话
            logTxt += "引擎准备就绪，可以开始说话";

        } else if (name.equals("asr.begin")) {
            // 检测到用户的已经开始说话
            logTxt += "检测到用户的已经开始说话";

        } else if (name.equals("asr.end")) {
            // 检测到用户的已经停止说话
            logTxt += "检测到用户的已经停止说话";
            if (params != null && !params.isEmpty()) {
                logTxt += "params :" + params + "\n";
            }
        } else if (name.equals("asr.partial")) {
            // 识别相关的结果都在这里
            logTxt += "识别临时识别结果";
            if (params != null && !params.isEmpty()) {
                logTxt += "params :" + params + "\n";
            }
            Log.d(TAG, "Temp Params:" + logTxt);
        } else {
            if (name.equals("asr.finish")) {
                // 识别结束， 最终识别结果或可能的错误
                logTxt += "识别结束";
                // Sends stop once a final result or error arrives, ending the session even if the
                // user never taps stop.
                asr.send("asr.stop", null, null, 0, 0);
                if (params != null && !params.isEmpty()) {
                    logTxt += "params :" + params + "\n";
                }
                Log.d(TAG, "Result Params:" + logTxt);
            }
        }
        printLog(logTxt);
    }

    private void requestPermission() {

        AndPermission.with(this).runtime().permission("android.permission.RECORD_AUDIO").onGranted(permissions -> {
            Log.i(TAG, "录音权限获取到了！！！");
        }).onDenied(permissions -> {
            Log.e(TAG, "权限缺失！");
            // Only the first denied permission is passed to build the explanation text shown in
            // the dialog.
            columnDialog.setDialogData(R.mipmap.ic_permisson_tip, "当前应用缺少必要权限", getPermissionRemind(permissions.get(0)), "取消", "设置");
            columnDialog.show();
            Log.e("权限获取", permissions.size() + "");
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SETTING_PERMISS_CODE:
                // Returning from settings asks again, so the dialog keeps coming back until the
                // permission is granted or the user cancels.
                requestPermission();
                break;
        }
    }
    /**
     * 校验录音权限
     */
    private boolean checkPermission() {
        PackageManager pm = this.getPackageManager();
        // Checks the permission against a fixed package name, not the running context's package.
        return PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.RECORD_AUDIO", "com.evrevik.ttidiom");
    }

    /**
     * 获取权限介绍
     */
    private String getPermissionRemind(String action) {
        // Returns the same settings instruction text whatever permission name is passed in.
        return "请点击下方“设置”，\n进入页面后点击“权限”，打开“录音”权限。";
    }
}
