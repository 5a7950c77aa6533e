/*
 * MainAct is the home screen. It loads the chapter index from the server, shows it in a list, lets
 * stages be entered based on login and VIP state, and loops background music. firstInitView and
 * onNewIntent both run initMainView. That routine shows the agreement dialog or calls
 * requestPermission, which leads to getData and then setViewData; setViewData fills the list,
 * posts the avatar load through mHandler and starts music once. secondInitData prefetches the
 * story, starts crash reporting and the upgrade check, plays the story animations and may show the
 * VIP gift dialog. Strings sent over EventBus trigger re-login, share tracking or a data refresh,
 * and VipEndDialogListener reads isVip's sibling fields iconUrl and nickName directly.
 */
package com.evrevik.ttidiom;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieDrawable;
import com.aliyun.player.AliPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrenex.ttidiom.appcommon.constant.AppConstant;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.dialog.ImageDialog;
import com.garrenex.ttidiom.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.ttidiom.appcommon.dialog.SpecialColumnDialog;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.interfaces.DialogListener;
import com.garrenex.ttidiom.appcommon.utils.DateUtils;
import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.base.ViewManager;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.garrenex.ttidiom.common.support.EventBus;
import com.garrenex.ttidiom.common.tool.utils.FileUtils;
import com.garrenex.ttidiom.common.tool.utils.ImageUtil;
import com.garrenex.ttidiom.common.tool.utils.PermissionsUtils;
import com.garrenex.ttidiom.common.tool.utils.TDevice;
import com.garrenex.ttidiom.play.music.MusicPlayRelevantListener;
import com.garrenex.ttidiom.play.music.PlayMainPageManager;
import com.danikula.videocache.CacheListener;
import com.google.gson.JsonObject;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.evrevik.ttidiom.act.LoginFirstAct;
import com.evrevik.ttidiom.act.MyCardAct;
import com.evrevik.ttidiom.act.MyCenterAct;
import com.evrevik.ttidiom.act.ReportAct;
import com.evrevik.ttidiom.act.StageAct;
import com.evrevik.ttidiom.act.StoryAct;
import com.evrevik.ttidiom.act.WebAct;
import com.evrevik.ttidiom.adapter.IndexAdapter;
import com.evrevik.ttidiom.bean.DialogData;
import com.evrevik.ttidiom.bean.IndexBean;
import com.evrevik.ttidiom.databinding.ActMainBinding;
import com.evrevik.ttidiom.dialog.AgreementDialog;
import com.evrevik.ttidiom.dialog.VipDialog;
import com.evrevik.ttidiom.dialog.VipEndDialog;
import com.evrevik.ttidiom.utils.ShanYanUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MainAct extends BaseActivity<ActMainBinding> implements CacheListener {
    /**
     * Request code passed to startAppInfoSettings when the column dialog's confirm button is
     * tapped.
     */
    public static final int SETTING_PERMISS_CODE = 555;
    IndexAdapter adapter;
    private SpecialColumnDialog columnDialog;
    ImageDialog imageDialog;
    LoadingRemindDialog loadingRemindDialog;
    String picData;
    VipDialog vipDialog;
    VipEndDialog vipEndDialog;
    /**
     * Backs the adapter by reference. setViewData puts an empty placeholder ChapterBean at index
     * 0, so real chapters start at position 1, and the click listener indexes into this same list.
     */
    List<IndexBean.ChapterBean> listData = new ArrayList<>();

    /**
     * Set only from a successful index response, so it stays false until getData succeeds. A
     * logged-in user who taps a stage before then gets the VIP-end dialog.
     */
    boolean isVip = false;
    /**
     * Set when the story button is tapped and never reset. While true, getStoryData's callbacks
     * show errors and open StoryAct on success.
     */
    boolean isPressStory = false;
    boolean isPlayBg = true;   //是否播放背景音乐
    String iconUrl = "";
    /**
     * Raw JSON of the last index response that was rendered. getData compares against it to skip
     * identical responses; it starts empty.
     */
    String mLastData = "";

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. Message
     * 0 loads iconUrl as a circular avatar with a placeholder, skipping the load when there is no
     * context.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (getContext() != null) {
                    ImageUtil.imageLoadCircle(getContext(), iconUrl, mBinding.ivAvatar, R.mipmap.ic_avatar);
                }
            }
        }
    };
    /**
     * Both come from the launch intent in initMainView; secondInitData shows VipDialog with
     * vipDays when isShowVip is true.
     */
    boolean isShowVip = false;
    String vipDays = "";

    /**
     * Empty until the first index response. setViewData starts playback only while it is empty, so
     * refreshes do not restart the music, and onResume resumes only once it is set.
     */
    String bgMusic = "";
    String nickName = "";
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackTime = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("snow", "=====onNewIntent=====");
        initMainView();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("snow", "=====onCreate=====");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_main;
    }

    @Override
    protected void firstInitView() {
        initMainView();
    }

    private void initMainView() {

        // Cache size is only logged.
        String cacheSize = FileUtils.getCacheSize(AppConstant.CACHE_PATH);
        Log.i(TAG, "缓存大小为：" + cacheSize);

        isShowVip = getIntent().getBooleanExtra("isShowVip", false);
        vipDays = getIntent().getStringExtra("vip_days");
        Log.i(TAG, "赠送会员天数：" + vipDays + " show = " + isShowVip);

        // Read before any data load, so initPlay's startPlayMusic check sees the current
        // preference.
        isPlayBg = AppDbHelper.init().getBoolean("is_play_background", true);
        initRecycler();

        columnDialog = new SpecialColumnDialog(MainAct.this, 2);
        columnDialog.setClickOutSideNoDissmiss();
        // Confirm opens the system app-settings page without dismissing this dialog; cancel loads
        // the index without permissions and dismisses it.
        columnDialog.setDialogClickCallBack((type) -> {
            if ("confirm".equals(type)) {
                PermissionsUtils.getInstance().startAppInfoSettings(MainAct.this, SETTING_PERMISS_CODE);

            } else if ("cancel".equals(type)) {
                getData();
                columnDialog.dismiss();
            }
        });

        //处理总线通知
        EventBus.getInstance().subscribe(this, String.class, (type) -> {
            Log.i(TAG,"-------Main 收到 bus 通知,但不一定是重新登录----");
            //清除登录状态，并跳转到登录页面
            if ("needReLogin".equals(type)) {

                // Clears the stored user and the WeChat authorization, then opens the login page;
                // MainAct itself stays open.
                UserHelper.init().clearCurrentUserInfo();
                UMShareAPI.get(MainAct.this).deleteOauth(getContext(), SHARE_MEDIA.WEIXIN, null);
                startActivity(new Intent(getContext(), LoginFirstAct.class));
            } else if ("share_point".equals(type)) {//分享答题页
                sharePoint();
            } else if ("share_card_point".equals(type)) { //分享卡片
                // The event string itself is passed so doPoint can choose the component id.
                doPoint(type);
            } else if ("share_collect_card_point".equals(type)) {//分享收集卡片
                doPoint(type);
            } else if ("userRechargeSuccess".equals(type)) {
                getData();
                Log.i(TAG,"-------Main 收到 bus 通知,续费购买成功，刷新数据----");
            }
        });

        //一键登录
        mBinding.nologinRl.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                // Opens the one-tap login flow for the logged-out header.
                ShanYanUtils.init().openLoginActivity(MainAct.this);
            }
        });

        //点击头像
        mBinding.ivAvatar.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {

                // Logged-out users go to login, logged-in users go to their personal center.
                if (!UserHelper.init().isLogin()) {
                    startActivity(new Intent(MainAct.this, LoginFirstAct.class));
                } else {
                    startActivity(new Intent(MainAct.this, MyCenterAct.class));
                }
            }
        });

        //故事按钮是否显示
        boolean showStoryButton = AppDbHelper.init().getBoolean("IS_SHOW_STORY_BUTTON", true);
        mBinding.rlStory.setVisibility(showStoryButton ? View.VISIBLE : View.GONE);

        mBinding.ivClose.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                AppDbHelper.init().putBoolean("IS_SHOW_STORY_BUTTON", false);
                mBinding.rlStory.setVisibility(View.GONE);
            }
        });

        //点击故事
        mBinding.rlStory.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                // If the story JSON is already cached, StoryAct opens at once. Otherwise
                // getStoryData fetches it and opens StoryAct itself on success because this flag
                // is now true.
                isPressStory = true;

                if (!TextUtils.isEmpty(picData)) {
                    startActivity(new Intent(getContext(), StoryAct.class).putExtra("isBackFinish", true));
                } else {
                    getStoryData();
                }
            }
        });

        //点击报告
        mBinding.tvReport.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                startActivity(new Intent(MainAct.this, ReportAct.class));
            }
        });

        //点击集卡
        mBinding.tvCard.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                startActivity(new Intent(MainAct.this, MyCardAct.class));
            }
        });

        //重新加载事件
        mBinding.emptyLayout.setNewlyRefreshListener((view) -> {
            // Retry goes through requestPermission, which only reloads data if the permission
            // prompt ran within the last 12 hours.
            requestPermission();
        });


        mBinding.tvTop.setVisibility(View.INVISIBLE);
        boolean isAgree = AppDbHelper.init().getBoolean("is_agree_protocol", false);

        // Until the protocol is agreed, data loading waits for the agreement dialog, whose
        // listener initializes the SDKs before requesting permissions.
        if (!isAgree) {
            showDialog();
        } else {
            requestPermission();
        }

        //根据登录状态切换显示
        if (!UserHelper.init().isLogin()) {
            ShanYanUtils.init().getPrefetchNo();
            mBinding.nologinRl.setVisibility(View.VISIBLE);
            mBinding.loginRl.setVisibility(View.GONE);
        } else {
            mBinding.nologinRl.setVisibility(View.GONE);
            mBinding.loginRl.setVisibility(View.VISIBLE);
        }
    }

    private void showDialog() {
        AgreementDialog dialog = new AgreementDialog(getContext());
        // Runs after the user agrees. The SDKs are initialized before requestPermission starts the
        // data load.
        dialog.setListener(() -> {
            initSDK();
            requestPermission();
        });
        dialog.show();
    }

    private void initSDK() {
        // Assumes the application object is an MApplication; the cast throws otherwise.
        MApplication app = (MApplication) MApplication.getInstance();
        app.initShare();
        app.initShanYan();
        app.initTBWebView();
    }


    /**
     * 分享数据打点记录
     */
    private void sharePoint() {

        DirectRequestApiManager.init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class)
                        .dataPoint(), new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int errorCode, Throwable e) {
                        ToastUtils.getInstance().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject, String msg) {
                        Log.i(TAG,"数据埋点记录成功！");
                    }
                });
    }
    /**
     * Fills the shared map with fixed page, source and platform values. The component id is "1"
     * for share_card_point and "2" for any other type, so share_collect_card_point sends "2".
     */
    private void doPoint(String type) {

        map.put("PageID", "30004");
        map.put("Source", "App_Idiom");
        map.put("PageComponentId", type.equals("share_card_point")?"1":"2");
        map.put("Platform", "android");

        DirectRequestApiManager.init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class)
                        .doPoint(map), new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int errorCode, Throwable e) {
                        ToastUtils.getInstance().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject, String msg) {
                        Log.i(TAG,"买点提交成功！！");
                    }
                });
    }


    /**
     * A null or empty URL does nothing. Playback starts before the listener is registered. When a
     * track completes, the same URL is played again, which makes the music loop.
     */
    private void initPlay(String url) {

        if (url == null || url.equals("")) return;

        PlayMainPageManager.init().playMusic(url);
        PlayMainPageManager.init().setMediaPlayerPlayListener(new MusicPlayRelevantListener() {
            @Override
            public void playPrepareOk() {

            }

            @Override
            public void bufferAndProgress(AliPlayer player, long position) {

            }

            @Override
            public void playProgress(long position) {

            }

            @Override
            public void playComplete(AliPlayer player) {
                PlayMainPageManager.init().playMusic(url);
            }

            @Override
            public void startPlayMusic() {
                Log.i(TAG, "--------startPlayMusic--------");

                // Playback that begins after the user has left this screen, or with background
                // music turned off, is paused right away.
                if (!(ViewManager.getInstance().currentActivity() instanceof MainAct) ||
                        !isPlayBg) {
                    PlayMainPageManager.init().pauseMusic();
                }
            }

            @Override
            public void againPlay() {

            }
        });
    }

    /**
     * Cache progress callbacks are only logged.
     */
    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        Log.i(TAG, "文件地址：" + file.getAbsolutePath() + "  进度：" + percentsAvailable);
    }

    private void initRecycler() {

        // Vertical list whose adapter shares listData, so later changes to the list show after
        // notifyDataSetChanged.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new IndexAdapter(getContext());
        adapter.setDataList(listData);
        mBinding.recyclerView.setAdapter(adapter);

        adapter.setListener((position) -> {

            // get runs before the position check; position 0 is the placeholder header, so taps on
            // it do nothing.
            IndexBean.ChapterBean data = listData.get(position);

            if (position == 0) return;
            //没有登录，只能进入第一关
            if (!UserHelper.init().isLogin()) {
                if (position == 1) {
                    startActivity(new Intent(getContext(), StageAct.class).putExtra("data", data));
                } else {
                    ToastUtils.getInstance().showToast("请先完成上一关任务！");
                }

                //登录以后，根据是否是会员来判断
            } else {

                if (isVip) {

                    // Only an unlocked stage opens. Its position is stored as
                    // current_stage_position so setViewData highlights it and scrolls to it on the
                    // next load.
                    if (data.unlock) {

                        AppDbHelper.init().putInt("current_stage_position", position);
                        adapter.setCurrentPosition(position);
                        adapter.notifyDataSetChanged();
                        startActivity(new Intent(getContext(), StageAct.class).putExtra("data", data));
                    } else {
                        ToastUtils.getInstance().showToast("请先完成上一关任务！");
                    }

                } else {

                    // Non-VIP users get the VIP-end dialog. It is created once and reused, and its
                    // listener keeps this activity.
                    if (vipEndDialog == null) {

                        vipEndDialog = new VipEndDialog(getContext(), new VipEndDialogListener(this));
                    }

                    vipEndDialog.show();
                }
            }
        });

        // Pull-to-refresh is off and load-more is on; setViewData immediately marks load-more as
        // having no more data.
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadMore(true);
    }


    /**
     * Has side effects: when logged out it opens one-tap login and shows a toast before returning
     * false. VipEndDialogListener calls it before each navigation.
     */
    final boolean isLogin() {

        if (!UserHelper.init().isLogin()) {
            ShanYanUtils.init().openLoginActivity(getContext());
            ToastUtils.getInstance().showToast("请先登录！");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void secondInitData() {
        // Prefetches the story so the story button can open StoryAct without a request.
        getStoryData();
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //检查升级
        Beta.checkUpgrade(false, true);
        // Runs after the crash reporter and upgrade check start; the VIP dialog is created once
        // with the vipDays known at that time.
        playAnim();
        Log.i(TAG, "执行初始化，弹框判断");
        if (isShowVip) {
            if (vipDialog == null) {

                vipDialog = new VipDialog(getContext(), vipDays);
            }

            vipDialog.show();
        }
    }

    /**
     * Loads the index. Failures show the error text, and the same path is used after permissions,
     * after a cancelled settings dialog and after a recharge event.
     */
    private void getData() {
        DirectRequestApiManager.init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class)
                        .getIndexList(), new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int errorCode, Throwable e) {
                        ToastUtils.getInstance().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject, String msg) {

                        if (jsonObject == null || jsonObject.toString().equals("")) return;

                        //如果结果与上次结果相同，则不刷新
                        if (mLastData.equals(jsonObject.toString())) return;

                        mLastData = jsonObject.toString();

                        IndexBean indexBean = GsonUtils.init().fromJsonObject(jsonObject.toString(), IndexBean.class);
                        if (indexBean != null) {
                            isVip = indexBean.is_vip;
                            int count = indexBean.finish_count;
                            // The denominator is fixed; finish_count 12 shows "12/365".
                            mBinding.tvCount.setText(count + "/" + 365);
                            setViewData(indexBean);
                        }
                    }
                });
    }

    /**
     * Rebuilds the list in place: clear, add the placeholder, then the chapters. With 30 chapters
     * the list holds 31 items and chapters sit at positions 1 to 30.
     */
    private void setViewData(IndexBean indexBean) {

        listData.clear();
        listData.add(new IndexBean.ChapterBean());
        listData.addAll(indexBean.chapter_list);
        adapter.setDataList(listData);
        adapter.setBuy(indexBean.is_buy);

        //默认打开第一关
        int currentPosition = AppDbHelper.init().getInt("current_stage_position", 1);
        adapter.setCurrentPosition(currentPosition);
        mBinding.recyclerView.smoothScrollToPosition(currentPosition);
        adapter.notifyDataSetChanged();
        mBinding.emptyLayout.showEmptyLayout(listData);
        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();

        // user_info is dereferenced without a check. The avatar is loaded through mHandler's
        // message 0 from the iconUrl set here.
        iconUrl = indexBean.user_info.user_avatar_url;
        nickName = indexBean.user_info.user_nickname;

        //加载图片
        mHandler.sendEmptyMessage(0);

        //播放背景音乐
        if (bgMusic.equals("")) {
            bgMusic = indexBean.bg_music;
            initPlay(bgMusic);
        }
    }

    /**
     * The stored story JSON counts as a cache. If it is non-empty, picData is set from it and no
     * request is made. Otherwise the response is stored under story_data and kept in picData.
     */
    private void getStoryData() {

        //如果缓存中有故事内容，不再请求
        picData = AppDbHelper.init().getString("story_data");

        if (!TextUtils.isEmpty(picData)) {
            return;
        }

        DirectRequestApiManager.init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class)
                        .getStoryData(), new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int errorCode, Throwable e) {
                        // Background prefetch failures stay silent; only a fetch started from a
                        // tap shows the error.
                        if (isPressStory) {
                            ToastUtils.getInstance().showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject, String msg) {

                        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) return;

                        picData = jsonObject.toString();
                        AppDbHelper.init().put("story_data", jsonObject.toString());

                        if (isPressStory) {
                            startActivity(new Intent(getContext(), StoryAct.class).putExtra("isBackFinish", true));
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always consumed. A press more than 2000 ms after the last toast shows the toast
        // again and records the time; a press within 2000 ms finishes. With lastBackTime at 0, the
        // first press always toasts. A second press 1500 ms later exits, while one 2500 ms later
        // toasts again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                ToastUtils.getInstance().showToast(getString(R.string.please_press_back_again_to_exit));
                lastBackTime = System.currentTimeMillis();
            } else {
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 12*60*60*1000 is 43,200,000 ms, or 12 hours. Within that window of the last prompt, data
     * loads without prompting. Otherwise the current time is stored before prompting, whatever the
     * outcome.
     */
    private void requestPermission() {
        long now = System.currentTimeMillis();
        long denyTime = AppDbHelper.init().getLong("denyTime");

        if(now-denyTime<12*60*60*1000){
            getData();
        }else {
            AppDbHelper.init().putLong("denyTime",now);
            AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_PHONE_STATE")
                    .onGranted(permissions -> {
                        // Granting permissions closes the settings-hint dialog if it is showing.
                        if (columnDialog != null && columnDialog.isShowing()) {
                            columnDialog.dismiss();
                        }

                        Log.i(TAG, "权限请求成功！");

                        // Only the granted path checks the daily announcement; both paths load the
                        // index.
                        dealDialog();
                        getData();
                    })
                    .onDenied(data -> {
                        Log.e("zyts", "zise====" + data.size());
                        getData();
                        Log.e("权限获取", "" + data.size());
                    })
                    .start();
        }

    }

    @NonNull
    private String getPermissionRemind(String permiStr) {

        String permisString;
        if ("android.permission.READ_EXTERNAL_STORAGE".equals(permiStr)) {
            permisString = "请点击下方“设置”，" +
                    "\n进入页面后点击“权限”，打开“存储”权限。";
        } else if ("android.permission.READ_PHONE_STATE".equals(permiStr)) {
            permisString = "请点击下方“设置”，" +
                    "\n进入页面后点击“权限”，打开“电话”权限。";
        } else if ("android.permission.CAMERA".equals(permiStr)) {
            permisString = "请点击下方“设置”，" +
                    "\n进入页面后点击“权限”，打开“相机”权限。";
        } else {
            permisString = "请点击“设置”-“权限”-打开所需权限";
        }

        return permisString;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "执行 onresume ");

        // Re-read because the setting may have changed on another screen. Music resumes only if a
        // track was started and background music is enabled.
        isPlayBg = AppDbHelper.init().getBoolean("is_play_background", true);

        if (!bgMusic.equals("") && isPlayBg) {
            PlayMainPageManager.init().continueMusic();
        }

        closeSoftInput();
    }

    /**
     * Does nothing if the stored last-show time is today. A built dialog that is hidden is shown
     * again with its existing image and target, without a request; otherwise a new announcement is
     * fetched.
     */
    void dealDialog() {
        long time = AppDbHelper.init().getLong("last_show_dialog_time", 946659661);
        Date lastTime = new Date(time);

        DateUtils.init();

        boolean isToday = DateUtils.IsToday(lastTime);
        Log.i(TAG, "是否是今天：" + isToday);
        if (isToday) {
            return;
        }

        if (imageDialog != null && !imageDialog.isShowing()) {
            Log.i(TAG, "不是今天，直接展示弹框了");
            imageDialog.show();
            return;
        }
        Log.i(TAG, "不是今天，获取弹框");
        getDialog();
    }

    /**
     * The last-show time is stored as soon as any response succeeds, before parsing, so an empty
     * announcement still suppresses fetching until the next day. A failed request stores nothing.
     */
    private void getDialog() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("client_type_token", "YOUR_CLIENT_TYPE_TOKEN");
        map.put("app_type_token", "YOUR_APP_TYPE_TOKEN");

        DirectRequestApiManager.init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class)
                        .getDialogData(map), new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int errorCode, Throwable e) {
                        Log.i(TAG, "获取全局弹框错误：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject, String msg) {
                        AppDbHelper.init().putLong("last_show_dialog_time", System.currentTimeMillis());

                        Log.i(TAG, "公告信息：" + jsonObject.toString());
                        DialogData dialogData = GsonUtils.init().fromJsonObject(jsonObject.toString(), DialogData.class);

                        if (dialogData == null || TextUtils.isEmpty(dialogData.announcement_cover)) {
                            Log.i(TAG, "今天没有弹框");
                            return;
                        }

                        showAnnouncement(dialogData);
                    }
                });
    }

    private void showAnnouncement(DialogData dialogData) {

        // Width is the screen width minus the margin_060 dimension. Height scales it by margin_026
        // over margin_021, multiplying before the integer division. For example, width 900 with
        // dimensions of 52 and 42 px gives 52*900/42 = 1114.
        int width = TDevice.getScreenWidth(getContext()) -
                TextViewUtils.init().getDpValue(getContext(), R.dimen.margin_060);
        int height = TextViewUtils.init().getDpValue(getContext(), R.dimen.margin_026) * width /
                TextViewUtils.init().getDpValue(getContext(), R.dimen.margin_021);

        // Only the first call builds the dialog and loads the image. Its listener keeps the first
        // call's dialogData for the target URL and title.
        if (imageDialog == null) {
            imageDialog = new ImageDialog(getContext(), width, height, new DialogListener() {
                @Override
                public void cancel() {
                    imageDialog.dismiss();
                }

                @Override
                public void sure() {
                    // The loading dialog is created once. It stays visible until onStop dismisses
                    // it when WebAct covers this screen.
                    if (loadingRemindDialog == null) {
                        loadingRemindDialog = new LoadingRemindDialog(getContext());
                        loadingRemindDialog.setCanceledOnTouchOutside(true);
                    }

                    loadingRemindDialog.showLoading("跳转中，请稍后...");
                    startActivity(new Intent(getContext(), WebAct.class)
                            .putExtra("url", dialogData.announcement_target)
                            .putExtra("title", dialogData.announcement_title));
                    imageDialog.dismiss();
                }
            });

            // The dialog is shown only after the image has loaded; if Glide never delivers a
            // drawable, it is never shown.
            Glide.with(getContext())
                    .load(dialogData.announcement_cover)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable,
                                                    @Nullable Transition<? super Drawable> transition) {

                            imageDialog.setResource(drawable);
                            imageDialog.show();
                        }
                    });
        }

    }

    private void playAnim() {
        // The first animation plays once and hides itself in onAnimationEnd; the listener is added
        // right after play starts.
        mBinding.lottieStory.setAnimation(R.raw.wgwj1);
        mBinding.lottieStory.playAnimation();


        mBinding.lottieStory.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.lottieStory.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // After 940 ms the second animation starts, looping forever, and the
        // close button appears.
        mBinding.lottieStory.postDelayed(()->{

            mBinding.lottieStory2.setVisibility(View.VISIBLE);
            mBinding.lottieStory2.setAnimation(R.raw.wgwj2);
            mBinding.lottieStory2.setRepeatCount(LottieDrawable.INFINITE);
            mBinding.lottieStory2.playAnimation();
            mBinding.ivClose.setVisibility(View.VISIBLE);

        },940);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with onResume, which resumes the music only when enabled.
        PlayMainPageManager.init().pauseMusic();
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "---onStop---");
        // Closes the "redirecting" loading dialog once another screen is on top.
        if (loadingRemindDialog != null) {
            Log.i(TAG, "---消失了---");
            loadingRemindDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "---onDestroy---");

        // Unsubscribes first so bus events stop reaching this destroyed activity. The shared music
        // manager is then released.
        EventBus.getInstance().unsubscribe(this);

        PlayMainPageManager.init().releaseMusic();

        if (imageDialog != null) {
            imageDialog.dismiss();
        }

        if (mHandler != null) {
            // Drops pending avatar-load messages so none run after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
