/*
 * Runs an idiom-recording screen whose UI is an H5 page. The page calls ClickTransferData, which
 * sets a few flags and posts a message code to mHandler; handleMessage does the work on the main
 * thread and answers by calling JavaScript functions in the page. A take is recorded to an MP3
 * named after the token and timed by a one-second message chain and by recorder callbacks, then
 * checked for speech and a minimum length. A separate speech-recognition pass compares the
 * recognised text with the idiom name. A match, or enough failed tries, uploads the take and
 * reports its URL to the server. Flags such as isTalked, stopCount, currSpeechCount and
 * isUploading are shared between the page callbacks, the handler and the recorder and recognition
 * listeners.
 */
package com.evrevik.ttidiom.act;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.aliyun.player.AliPlayer;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.buihha.audiorecorder.Mp3Recorder;
import com.garrenex.libsdk.enums.PermissionGrantedType;
import com.garrenex.libsdk.events.Action1;
import com.garrenex.ttidiom.appcommon.PermissionCheckAuxiliary;
import com.garrenex.ttidiom.appcommon.constant.AppConstant;
import com.garrenex.ttidiom.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.manager.UpLoadManagerPresenter;
import com.garrenex.ttidiom.appcommon.manager.callback.OSSUpLoadCallbackHelper;
import com.garrenex.ttidiom.appcommon.view.webview.TBSWebView;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.garrenex.ttidiom.common.support.EventBus;
import com.garrenex.ttidiom.common.tool.utils.FileUtils;
import com.garrenex.ttidiom.common.tool.utils.SystemUtil;
import com.garrenex.ttidiom.play.music.MusicPlayRelevantListener;
import com.garrenex.ttidiom.play.music.PlayThreeManager;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.DistinguishData;
import com.evrevik.ttidiom.bean.IdiomData;
import com.evrevik.ttidiom.bean.SoundBean;
import com.evrevik.ttidiom.databinding.ActLearnThreeBinding;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 录成语页面：H5 页面通过 JS 接口控制录音、语音识别与上传。
 */
public class LearnThreeAct extends BaseActivity<ActLearnThreeBinding> implements EventListener {

    /**
     * Speech-recognition event manager, created and registered in firstInitView. Commands go out
     * as JSON strings through asr.send, and results come back through onEvent. cancelASR sets it
     * to null.
     */
    private EventManager asr;
    //是否开启log开关
    private boolean logTime = true;

    /**
     * When true, the offline grammar is loaded at start and recognition is started with decoder 2;
     * cancelASR clears it after unloading.
     */
    private boolean enableOffline = true;
    /**
     * Replaced in firstInitView by a player for the no_voice sound. Messages 4 and 7 release the
     * current player and create a new one for their prompt sound, and onDestroy stops and releases
     * whichever is current.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Created on the first startRecord and reused afterwards, so its listener is attached only
     * once; onDestroy stops it and clears it.
     */
    Mp3Recorder mRecorder; // 录音器
    /**
     * Set by startRecord to the full MP3 path; uploadRecord uploads this file.
     */
    String recordFilePath = "";//录音地址
    /**
     * First URL returned by the upload; uploadUrl reports it to the server.
     */
    String recordUrl = "";//录音地址

    /**
     * Created lazily by message 2 to cover the upload; the upload callbacks dismiss it.
     */
    LoadingRemindDialog loadingDialog;

    /**
     * Shown while the H5 page loads and dismissed in onPageFinish.
     */
    LoadingRemindDialog loadingRemindDialog;

    UpLoadManagerPresenter upLoadManagerPresenter;
    //录音停止标记,true,不在计时累加
    boolean stopCount = false;
    /**
     * Players from MediaPlayer.create come back already prepared, so prepare can throw
     * IllegalStateException here; the catch lets start still run.
     */
    private void playVoice() {
        try {
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
    }
    //======================录音开始================================

    @Override
    protected int getContentViewId() {
        return R.layout.act_learn_three;
    }

    /**
     * Cleared when the page starts or resets a take, and set by the recorder once any volume
     * sample reaches 25; message 4 rejects a take if it is still false.
     */
    boolean isTalked = false;
    /**
     * Set when an upload begins and cleared on upload failure or when the server report finishes;
     * manualCollection ignores calls while it is true.
     */
    boolean isUploading = false;

    /**
     * Comes from the "data" extra. Its token names the local MP3 and goes into initPage and the
     * report, and the whole object is passed on to SuccessCollectAct.
     */
    IdiomData mData;
    DistinguishData mDistinguishData;
    /**
     * Read from the "position" extra with default 0 and handed back unchanged to
     * SuccessCollectAct.
     */
    int clickPosition = 0;
    @Override
    protected void firstInitView() {
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.no_voice);
        asr = EventManagerFactory.create(this, "asr");
        asr.registerListener(this); //  EventListener 中 onEvent方法
        // Must come after asr is created, since loadOfflineEngine sends its command through asr.
        if (enableOffline) {
            loadOfflineEngine(); // 测试离线命令词请开启, 测试 ASR_OFFLINE_ENGINE_GRAMMER_FILE_PATH 参数时开启
        }
        mData = (IdiomData) getIntent().getSerializableExtra("data");
        clickPosition = getIntent().getIntExtra("position",0);
        // A missing object or empty token ends the screen before the page loads, because the file
        // path, page data and report are all built from the token.
        if (mData == null || mData.token.equals("")) {
            com.garrenex.ttidiom.appcommon.utils.ToastUtils.getInstance().showToast("啊哦，网络出了点问题!");
            finish();
                return;
        }
        mBinding.lnTop.ivBack.setOnClickListener(v -> finish());
        mBinding.lnTop.tvTitle.setText("录成语");

        loadingRemindDialog = new LoadingRemindDialog(this);
        loadingRemindDialog.setCanceledOnTouchOutside(true);
        loadingRemindDialog.showLoading("页面加载中...");
        // Lets the page play media without a user tap.
        mBinding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mBinding.webView.loadUrl("https://m.idiomapp.example/ttjcy/recording");
        // The page reaches ClickTransferData as the global object android. Its methods run on a
        // WebView background thread, which is why they hand their work to mHandler.
        mBinding.webView.addJavascriptInterface(new ClickTransferData(), "android");
        initListener();
    }

    //=====================播放音频===============================
    private void setPlayListener(String recordUrl) {
        // Plays the file through the shared PlayThreeManager player, then attaches a listener in
        // which only playComplete does anything.
        PlayThreeManager.init().playMusic(recordUrl);
        PlayThreeManager.init().setMediaPlayerPlayListener(new MusicPlayRelevantListener() {
            @Override
            public void startPlayMusic() {

            }

            @Override
            public void playPrepareOk() {

            }

            @Override
            public void playComplete(AliPlayer aliPlayer) {
                // Posting message 14 moves the page call musicFinish onto the main thread.
                mHandler.sendEmptyMessage(14);
                Log.i(TAG, "888888888录音播放完成");
            }

            @Override
            public void bufferAndProgress(AliPlayer aliPlayer, long l) {

            }

            @Override
            public void playProgress(long l) {

            }

            @Override
            public void againPlay() {

            }
        });
    }

    //======================录音按钮开始================================
    private void goRecord() {
        // Both branches require the audio and storage permissions. With no recorder yet, it starts
        // recording. Otherwise it toggles: a running recorder is stopped and an idle one starts a
        // new take. Without permission, requestPermission asks and carries on from its callback.
        if (mRecorder == null) {
            PermissionCheckAuxiliary permissionCheckAuxiliary = new PermissionCheckAuxiliary();
            if (permissionCheckAuxiliary.check(this, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startRecord();
            } else {
                requestPermission();
            }
        } else {
            PermissionCheckAuxiliary permissionCheckAuxiliary = new PermissionCheckAuxiliary();
            if (permissionCheckAuxiliary.check(this, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (mRecorder.isRecording()) {
                    stopRecord();
                } else {
                    startRecord();
                }
            } else {
                requestPermission();
            }
        }
    }

    //=================获取百度识别===============
    private void startDistinguish() {
        // Builds the recognition parameters as JSON. With offline enabled, decoder 2 is added to
        // match the grammar loaded in loadOfflineEngine.
        Map<String, Object> params = new LinkedHashMap<>();
        if (enableOffline) {
            params.put("decoder", 2); // 开启离线
        }
        // params 也可以根据文档此处外部配置
        params.put("vad.endpoint-timeout", 2000); // 长语音
        params.put("accept-audio-volume", false); // 去除 拾音回调音量，据需求开启
        params.put("outfile", "/storage/emulated/0/baiduASR/outfile.pcm");
        params.put("accept-audio-data", true); // 是否需要录音数据, 若为true, 在语音识别结束事件中将会返回PCM录音数据
        params.put("disable-punctuation", false); // 识别结果不带标点, 默认值为false
        String json = null;
        json = new JSONObject(params).toString();
        printLog("输入参数：" + json);
        // Only starts the session; partial and final results arrive later through onEvent.
        asr.send("asr.start", json, null, 0, 0);
    }
    //停止识别
    private void stopDistinguish() {
        // Used by message 15 when the page ends a spell attempt.
        asr.send("asr.stop", null, null, 0, 0);
    }

    /**
     * Loads the bundled grammar file for offline recognition; onDestroy unloads it with
     * unloadOfflineEngine and cancelASR.
     */
    private void loadOfflineEngine() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("decoder", 2);
        params.put("grammar", "assets://baidu_speech_grammar.bsg");
        asr.send("asr.kws.load", new JSONObject(params).toString(), null, 0, 0);
    }

    private void unloadOfflineEngine() {
        asr.send("asr.kws.unload", null, null, 0, 0);
    }

    /**
     * Appends a millisecond timestamp when logTime is set, and always ends the line with a
     * newline.
     */
    private void printLog(String text) {
        if (logTime) {
            text += "  ;time=" + System.currentTimeMillis();
        }
        text += "\n";
        Log.i(getClass().getName(), text);
    }

    /**
     * 语音识别事件回调
     */
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Builds a log line for every event. Only two events change state: partial results, which
        // are parsed into mDistinguishData, and finish, which stops the engine and compares the
        // text.
        String logTxt = "name" + name;


        // The byte buffer is decoded only when the event carries data, using the given offset and
        // length.
        if (length > 0 && data.length > 0) {
            logTxt += ", 语义解析结果：" + new String(data, offset, length);
        }
        if (name.equals("asr.ready")) {
            // 引擎准备就绪，可以开始说话
            logTxt += "引擎准备就绪，可以开始说话";
        } else if (name.equals("asr.begin")) {
            // 识别开始
            logTxt += "检测到用户的已经开始说话";
        } else if (name.equals("asr.end")) {
            // 识别结束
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
            // Each partial result replaces the previous parse, so at finish mDistinguishData holds
            // the last one received.
            mDistinguishData = GsonUtils.init().fromJsonObject(params, DistinguishData.class);
        } else if (name.equals("asr.finish")) {
            //识别结束
            logTxt += "识别结束";
            // 识别结束后发送停止命令
            asr.send("asr.stop", null, null, 0, 0);
            Log.d(TAG, "Result Params:" + logTxt);
                compareDistinguish();
        }
    }


    /**
     * A non-empty best_result that contains idiomName anywhere counts as a match. For example,
     * "我要画蛇添足" matches idiomName "画蛇添足". A match posts message 2 (success and upload). Anything
     * else, including no parsed result, goes to compareDistinguishFailPass.
     */
    void compareDistinguish() {
        if (mDistinguishData != null
                && !TextUtils.isEmpty(mDistinguishData.best_result)) {
            if (mDistinguishData.best_result.contains(idiomName)
                    || mDistinguishData.best_result.equals(idiomName)) {
                Log.e("fancy", idiomName + "----语音匹配成功！ :");
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(2);
                }
                return;
            } else {
                compareDistinguishFailPass();
            }
    } else {
            compareDistinguishFailPass();
    }
    }

    /**
     * Number of failed attempts allowed before a failure is treated like a match.
     */
    private int speechMaxCount = 6;
    private int currSpeechCount = 0;

    /**
     * Counts failed attempts. With speechMaxCount 6, failures one through six post message 7 (fail
     * feedback). The seventh raises the count to 7, which exceeds 6, so it posts message 2 as if
     * matched. The count is reset only when the page starts a take for a different idiom name.
     */
    private void compareDistinguishFailPass() {
        currSpeechCount++;
        if (currSpeechCount > speechMaxCount) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(2);
            }
            return;
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessage(7);
        }
    }

    @Override
    protected void secondInitData() {
        // initRecordFolder prepares the folder that startRecord writes into; getSound loads the
        // sound data that message 8 forwards.
        initRecordFolder();
        getSound();
    }

    SoundBean soundData;

    /**
     * Fetches the sound data once. A null or empty response leaves soundData unchanged, and
     * message 8 forwards whatever it holds at that moment.
     */
    private void getSound() {
        DirectRequestApiManager.init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class).getSounds(), new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        com.garrenex.ttidiom.appcommon.utils.ToastUtils.getInstance().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject response, String message) {
                        if (response == null || response.toString().equals("")) {
                            return;
                        }
                        soundData = GsonUtils.init().fromJsonObject(response.toString(), SoundBean.class);
                    }
                });
    }

    private void initRecordFolder() {
        // A failure to create the folder is only logged.
        if (!FileUtils.createOrExistsDir(new File(AppConstant.LOCAL_PATH + "record/"))) {
            Log.w(TAG, "创建录音文件夹失败");
        }else{
            Log.w(TAG, "创建录音文件夹成功!!!!!!");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the page the app went to the background; onResume sends the matching call when the
        // screen returns.
        mBinding.webView.loadUrl("javascript:appDidEnterBackground()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the web view, notifies the page and hides the system bars again on every return
        // to the screen.
        mBinding.webView.onResume();
        mBinding.webView.loadUrl("javascript:appDidEnterPlayground()");
        hideBottomUIMenu();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //识别结束
        if (asr != null) {
            // Stops any recognition still listening when the screen leaves view.
            asr.send("asr.stop", "{}", null, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the recorder here can still fire its onStop callback; clearing mHandler below
        // makes that callback post nothing.
        if (mRecorder != null) {
            mRecorder.stopRecording();
            mRecorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (mHandler != null) {
            // Drops pending messages, including the next tick of message 9, and clears the
            // handler, so callbacks that check it for null (recorder stop, upload, report,
            // recognition result) post nothing after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Clears cache and form data before destroying the web view; the web view is not used
        // after destroy.
        mBinding.webView.clearCache(true);//强制清除缓存
        mBinding.webView.clearFormData();
        mBinding.webView.destroy();

        if (loadingDialog != null) {
            loadingDialog = null;
        }
        if (loadingRemindDialog != null) {
            loadingRemindDialog = null;
        }
        PlayThreeManager.init().stopMusic();
        // Cancels recognition and unloads the grammar; cancelASR then repeats the cancel and
        // unregisters this listener.
        asr.send("asr.cancel", "{}", null, 0, 0);//取消识别
        if (enableOffline) {
            unloadOfflineEngine(); // 测试离线命令词请开启, 测试 ASR_OFFLINE_ENGINE_GRAMMER_FILE_PATH 参数时开启
        }
        cancelASR();
    }

    // 退出事件管理器，与registerListener成对出现
    private void cancelASR() {
        // Returns at once if asr is already null. Otherwise it cancels, unloads the offline
        // grammar if enableOffline is still set, clears that flag, unregisters this listener to
        // pair with registerListener in firstInitView, and drops asr.
        if (asr == null) {
            return;
        }
        asr.send("asr.cancel", "{}", null, 0, 0);
        if (enableOffline) {
            asr.send("asr.kws.unload", null, null, 0, 0);
            enableOffline = false;
        }
        asr.unregisterListener(this);
        asr = null;
    }
    //======================录音按钮结束================================
//===================几个参数进行录音处理========================
    private void stopRecord() {
        // Acts only on a running recorder; the recorder's onStop callback then computes recordTime
        // and posts message 4.
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stopRecording();
        }
    }
    /**
     * 播放讲解
     */
    String playRecord() {
        // Returns the same path that startRecord writes, so playback always plays the latest take.
        // An empty token gives an empty string.
        if (TextUtils.isEmpty(mData.token)) {
            return "";
        }
        return AppConstant.LOCAL_PATH + "record/" + mData.token + ".mp3";
    }


    /**
     * 开始录音
     */
    void startRecord() {
        // The file name comes from the token, so each idiom keeps one take in the record folder,
        // and later takes overwrite earlier ones.
        String path = AppConstant.LOCAL_PATH + "record/";
        String fileName = mData.token + ".mp3";
        Log.i(TAG,"讲解录音文件地址为："+path+fileName);
        recordFilePath = path + fileName;
        //先删除再录制
        FileUtils.deleteFile(path + fileName);
        if (mRecorder == null) {
            mRecorder = new Mp3Recorder();
            mRecorder.setOnRecordListener(new Mp3Recorder.OnRecordListener() {
                @Override
                public void onStart() {
                    Log.i(TAG, "准备开始录音");
                    // WebView calls must run on the UI thread, hence runOnUiThread. The start time
                    // is stamped for the length check in onStop.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.webView.loadUrl("javascript: toRecord()");
                        }
                    });
                    recordTime = 0;
                    startRecordTime = System.currentTimeMillis();
                }

                @Override
                public void onStop() {

                    endRecordTime = System.currentTimeMillis();
                    // Length in milliseconds. For example, a start of 1000 and an end of 7200 give
                    // 6200, which passes message 4's 5000 ms minimum.
                    recordTime = endRecordTime - startRecordTime;//录音时长
                    Log.i(TAG, "jieshu录音 ,讲解录音时长为：" + recordTime);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(4);
                    }
                }

                @Override
                public void onRecording(int sampleRate, double volume) {
                    Log.d("myRecord", "采样:" + sampleRate + "Hz" + "   音量:" + volume + "分贝");
                    // Any sample at or above 25 marks the take as containing speech; isTalked is
                    // never set back to false here.
                    if (volume >= 25) {
                        isTalked = true;
                        Log.i(TAG, "有声音输入哦");
                    }
                }
            });
        }
        // An already running recorder is left as it is.
        if (!mRecorder.isRecording()) {
            try {
                Log.i(TAG, "现在开始录音");
                mRecorder.startRecording(path, fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Starts the one-second tick chain handled by message 9; an earlier stop left stopCount set.
        stopCount = false;
        mHandler.sendEmptyMessage(9);
    }
//===================以上关于录音的代码===============================
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Stops playback of the earlier take before recording starts or stops.
                case 0:
                    PlayThreeManager.init().stopMusic();
                    goRecord();
                    break;
                case 4://录音完成
                    // Silence is checked before length, so a silent take always gets the no-voice
                    // prompt, whatever its duration.
                    if (!isTalked) {//没有讲话
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.no_voice);
                        playVoice();
                        ToastUtils.show("没有听到你的声音哦，再试一次吧");
                        mBinding.webView.loadUrl("javascript: resetStoryUIRecord()");
                        return;
                    }
                    // Takes shorter than 5000 ms are rejected; for example, recordTime 4800 resets
                    // the page's record UI.
                    if (recordTime < 5 * 1000) {
                        ToastUtils.show("录音时间不能少于5s！");
                        mBinding.webView.loadUrl("javascript: resetStoryUIRecord()");
                        return;
                    }
                    PlayThreeManager.init().stopMusic();
                    mBinding.webView.loadUrl("javascript: nextRecord()");
                    break;
                // Setting stopCount ends the tick chain at its next message 9. stopRecord then
                // leads to the recorder's onStop and message 4.
                case 5://录音停止
                    //录音停止
                    stopCount = true;//不再计时
                    currentRecordTime = 0;//停止清零
                    stopRecord();
                    break;
                // Reached by a recognition match, by the seventh failure, or by manualCollection.
                // It marks success in the page and starts the upload.
                case 2:
                    ToastUtils.show("识别成功！");
                    mBinding.webView.loadUrl("javascript: incantationStatus('success')");

                    if (loadingDialog == null) {
                        loadingDialog = new LoadingRemindDialog(getContext());
                        loadingDialog.setCanceledOnTouchOutside(true);
                    }
                    loadingDialog.showLoading("正在解封...");
                    uploadRecord();
                    break;
                // Posted by a successful upload once recordUrl is set.
                case 3://录音文件上传完成，通知后台
                    Log.i(TAG, "消息=3，准备上传 url");
                    uploadUrl();
                    break;
                case 12://播放录音
                    // When playback has progressed, this toggles play and pause; otherwise it
                    // starts the take from the local file.
                    if (PlayThreeManager.init().getCurrentPlayProgress() > 0) {
                        PlayThreeManager.init().playOrPause();
                        return;
                    }
                    String url = playRecord();
                    Log.i(TAG, "录音地址 url=" + url);
                    setPlayListener(url);
                    break;
                case 13://暂停播放
                    PlayThreeManager.init().pauseMusic();
                    break;
                case 14:
                    mBinding.webView.loadUrl("javascript: musicFinish()");
                    //播放结束
                    break;
                case 16:
                    PlayThreeManager.init().stopMusic();
                    //下一步
                    break;
                // Starts recognition and switches the page to its spell-recording state with the
                // tips button hidden.
                case 6://开始进行语音识别
                    startDistinguish();
                    mBinding.webView.loadUrl("javascript: showTipsBtn(false)");
                    mBinding.webView.loadUrl("javascript: toSpellRecord()");
                    break;
                case 7:
                    mBinding.webView.loadUrl("javascript: incantationStatus('fail')");
                    // The tips button appears from the third failed attempt onward.
                    if (currSpeechCount >= 3) {
                        mBinding.webView.loadUrl("javascript: showTipsBtn(true)");
                    }
                    ToastUtils.show("咒语好像不对哦~");
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wrong_word);
                    playVoice();
                    break;
                // Performs the same steps as message 5.
                case 1:
                    stopCount = true;//不再计时
                    currentRecordTime = 0;//停止清零
                    stopRecord();
                    break;
                // Ends a spell attempt: it stops the tick counter, stamps endRecordTime and stops
                // recognition.
                case 15:
                    //录音停止
                    stopCount = true;//不再计时
                    currentRecordTime = 0;//停止清零
                    endRecordTime = System.currentTimeMillis();
                    stopDistinguish();
                    break;
                // Forwards the idiom data, position, an upload flag and the sound data, then
                // closes this screen.
                case 8:
                    startActivity(new Intent(getContext(), SuccessCollectAct.class)
                            .putExtra("data", mData)
                            .putExtra("position", clickPosition)
                            .putExtra("isUploadThree", true)
                            .putExtra("sound", soundData));
                    finish();
                    break;
                case 11:
                    //刷新任务数据
                    EventBus.getInstance().post("refresh_mission_data");
                    break;
                case 10:
                    initPage();
                    break;
                // Each tick re-posts itself after one second and adds 1, so currentRecordTime
                // counts seconds. When it reaches 600 (10 minutes), the next tick resets it and
                // posts message 5 to stop the take. If stopCount is set, the tick only logs and
                // the chain ends.
                case 9://录音计时开始
                    if (currentRecordTime < maxRecordTime) {
                        if (!stopCount) {//未停止时继续计时
                            mHandler.sendEmptyMessageDelayed(9, 1000);
                            currentRecordTime++;//记录累加
                        }

                        Log.i(TAG, "====当前录音时间为：" + currentRecordTime + "====");
                    } else {
                        Log.i(TAG, "====录音超时，强制停止!====");
                        currentRecordTime = 0;//停止清零
                        mHandler.sendEmptyMessage(5);
                    }
                    break;
            }
        }
    };


    /**
     * Millisecond length computed by the recorder's onStop; message 4 checks it, and uploadUrl
     * sends it as "seconds".
     */
    long recordTime = 0;
    long startRecordTime = 0;//录音开始时间戳
    long endRecordTime = 0;//录音结束时间戳

    /**
     * Counted in one-second ticks of message 9: 10 × 60 = 600.
     */
    int maxRecordTime = 10 * 60;//最大时长设置为10分钟
    int currentRecordTime = 0;//当前录音时长


    /**
     * Set by the page's startRecord; compareDistinguish looks for it in the recognised text.
     */
    String idiomName = "";


    /**
     * 上传讲解录音
     */
    private void uploadRecord() {
        // The presenter is created once with its own loading turned off, since message 2 already
        // shows loadingDialog.
        if (upLoadManagerPresenter == null) {
            upLoadManagerPresenter = new UpLoadManagerPresenter(this);
            upLoadManagerPresenter.setShowLoading(false);
        }
        isUploading = true;
        // Uploads recordFilePath into the "ttjcy/record/" folder. Only the first returned URL is
        // used, and an empty list is ignored.
        upLoadManagerPresenter.setOssUpLoadCallListener(new OSSUpLoadCallbackHelper() {
            @Override
            public void onSuccess(List<String> urlList) {
                if (urlList.size() > 0) {
                    // onDestroy nulls the dialog and the handler, so an upload that ends after
                    // the user left does nothing more here.
                    if (loadingDialog != null) loadingDialog.dismiss();
                    recordUrl = urlList.get(0);
                    if (mHandler != null) mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (loadingDialog != null) loadingDialog.dismiss();
                com.garrenex.ttidiom.appcommon.utils.ToastUtils.getInstance().showToast("上传失败");
                isUploading = false;
            }
        }).uploadFile(recordFilePath, "1", "ttjcy/record/");
    }
 //======================以上录音按钮结束================================

    /**
     * 通知后台，录音上传成功
     */
    private void uploadUrl() {
        // Clears the shared map so no keys from earlier requests go out. The request carries type
        // 3, the token, the uploaded URL and recordTime as a string.
        map.clear();
        map.put("type", 3);
        map.put("token", mData.token);
        map.put("url", recordUrl);
        map.put("seconds", recordTime + "");
        DirectRequestApiManager.init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class).postStudyRecord(map), new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        com.garrenex.ttidiom.appcommon.utils.ToastUtils.getInstance().showToast(e.getMessage());
                        Log.i(TAG, "录音上传失败。。。。");
                        isUploading = false;
                    }

                    @Override
                    public void onSuccess(JsonObject response, String message) {
                        Log.i(TAG, "录音上传成功！！！！！！！");
                        // Success posts message 11, which broadcasts "refresh_mission_data" on the
                        // EventBus.
                        if(mHandler!=null){
                            //更新我的任务
                            mHandler.sendEmptyMessage(11);
                        }
                        isUploading = false;
                    }
                });
    }

    /**
     * Only onPageFinish acts. It dismisses the loading dialog and posts message 10, so initPage
     * calls into the page only after it has loaded.
     */
    private void initListener() {

        mBinding.webView.setOnWebViewListener(new TBSWebView.OnWebViewListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onReceivedTitle(String title) {

            }

            @Override
            public void onPageFinish(WebView view) {
                loadingRemindDialog.dismiss();
                mHandler.sendEmptyMessage(10);
            }

            @Override
            public void onLoadError() {

            }
        });

    }

    /**
     * 传递参数进H5页面
     */
    private void initPage() {
        // Passes one string to the page's initPageData, made of key==value pairs joined by "&&".
        // For example, client_token==abc&&client_deviceid==d1&&token==t1.
        String deviceUniqueIndicationCode = SystemUtil.getDeviceUniqueIndicationCode(this);

        String jsName = "javascript:initPageData(\"" + "client_token==" + AppDbHelper.init().getString("client_token")
                + "&&client_deviceid==" + deviceUniqueIndicationCode + "&&token=="
                + mData.token + "" + "\")";
        Log.i(TAG, "javascript:initPageData");
        mBinding.webView.loadUrl(jsName);
    }


    /**
     * Asks for the audio and storage permissions. A grant starts recording, and any other result
     * stops a running recorder.
     */
    private void requestPermission() {
        PermissionCheckAuxiliary permissionCheckAuxiliary = new PermissionCheckAuxiliary();
        permissionCheckAuxiliary.apply(this, "请点击下方“设置”，\n进入页面后点击“权限”，打开“录音”和“存储”权限。", new Action1<PermissionGrantedType>() {
                    @Override
                    public void call(PermissionGrantedType permissionGrantedType) {
                        if (permissionGrantedType == PermissionGrantedType.granted) {
                            startRecord();
                        } else {
                            stopRecord();
                        }
                    }
                }, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, //读权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE);//写权限

    }

    /**
     * API 12 to 18 hide the navigation bar and go fullscreen. API 19 and later add
     * immersive-sticky, so bars revealed by a swipe hide again. Older versions are left unchanged.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Methods the page calls through the "android" object. Each one turns the call into a handler
     * message so the work runs on the main thread.
     */
    class ClickTransferData {
        /**
         * 开始录音操作
         *
         * @param incantationName
         */
        @JavascriptInterface
        public void startRecord(String incantationName) {
            // A different idiom name resets the failure count, while retrying the same name keeps
            // counting toward the forced success in compareDistinguishFailPass.
            if (!TextUtils.equals(idiomName, incantationName)) {
                currSpeechCount = 0;
            }
            idiomName = incantationName;
            isTalked = false;
            Log.e("fancy", "startRecord :");
            mHandler.sendEmptyMessage(0);
        }

        /**
         * 停止录音操作
         */
        @JavascriptInterface
        public void stopRecord() {
            Log.e("fancy", "stopRecord :");
            mHandler.sendEmptyMessage(5);
        }

        /**
         * 跳转下一步操作
         */
        @JavascriptInterface
        public void gotoNextStep() {
            Log.e("fancy", "gotoNextStep :");
            mHandler.sendEmptyMessage(16); //结束音乐播放
        }

        /**
         * 播放音乐操作
         */
        @JavascriptInterface
        public void musicPlay() {
            mHandler.sendEmptyMessage(12);
            Log.e("fancy", "musicPlay :");
        }

        /**
         * 停止播放音乐操作
         */
        @JavascriptInterface
        public void musicStop() {
            mHandler.sendEmptyMessage(13);
            Log.e("fancy", "musicStop :");
        }

        /**
         * 重新录音操作
         */
        @JavascriptInterface
        public void resetRecord() {
        // Clears the speech flag before message 0, which stops a running recorder or starts a new
        // take.
        isTalked = false;
        mHandler.sendEmptyMessage(0);
        Log.e("fancy", "resetRecord :");
    }

        /**
         * 开始-录制语音识别操作
         */
        @JavascriptInterface
        public void startSpellRecord() {
        // Clears stopCount before message 6 starts recognition.
        stopCount = false;
        mHandler.sendEmptyMessage(6);
        Log.e("fancy", "startSpellRecord :");
    }

        /**
         * 结束-录制语音识别操作
         */
        @JavascriptInterface
        public void stopSpellRecord() {
            //停止语音识别
        mHandler.sendEmptyMessage(15);
            Log.e("fancy", "stopSpellRecord :");
        }

        /**
         * 跳转完成页操作
         */
        @JavascriptInterface
        public void gotoCollection() {
        // Message 8 opens the completion screen and finishes this one.
        mHandler.sendEmptyMessage(8);
        Log.e("fancy", "gotoCollection :");
    }

        /**
         * 手动录成语完成页操作
         */
        @JavascriptInterface
        public void manualCollection() {
        // While an upload is in flight, repeated calls are ignored so a second upload does not
        // start. Otherwise the call takes the same path as a recognition match.
        if (isUploading) {
            return;
        }
        mHandler.sendEmptyMessage(2);
        Log.e("fancy", "manualCollection :");
    }
    }
}
