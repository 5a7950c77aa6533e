/*
 * Shows one card's three-step mission screen. The card passed in the intent supplies a token,
 * which goes into the shared request map; getIdiomData then fetches the idiom content and
 * getStepData fetches which steps are finished. When the step data arrives, the three step rows
 * are enabled, setStep paints their states, and getSound is called, which plays an intro clip
 * through playVoice. Each step row opens its learning activity only once the previous step is
 * finished, and the collect button opens the collect screen. EventBus messages from those screens
 * close this page, refetch the step state or mark the card collected; the subscription is dropped
 * in onDestroy.
 */
package com.evrevik.ttidiom.act;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.garrenex.ttidiom.common.support.EventBus;
import com.garrenex.ttidiom.play.music.PlayTwoManager;
import com.google.gson.JsonObject;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.IdiomData;
import com.evrevik.ttidiom.bean.MissionBean;
import com.evrevik.ttidiom.bean.SoundBean;
import com.evrevik.ttidiom.bean.StageBean;
import com.evrevik.ttidiom.databinding.ActMissionBinding;
import com.evrevik.ttidiom.utils.ShanYanUtils;

/**
 * 任务页面
 */
public class MissionAct extends BaseActivity<ActMissionBinding> {

    /**
     * Card handed in through the "data" extra; its token keys the idiom and step requests and is
     * copied onto mData.
     */
    StageBean.CardBean data;
    /**
     * Idiom content from getIdiomData; it stays null until that request succeeds, so the row
     * handlers check it before launching anything.
     */
    IdiomData mData;
    //1.2.3 关 任务 对象
    MissionBean mStepData;
    /**
     * Sound URLs from getSound; passed to the collect screen and read by playVoice, which runs
     * only after this field is set.
     */
    SoundBean soundData;
    /**
     * Cleared for good by the refresh_mission_data event, so later step refetches update the
     * badges without replaying the intro clip.
     */
    boolean isNeedPlayVoice=true;
    /**
     * Read from the "position" extra (default 0) and forwarded unchanged to every activity
     * launched here.
     */
    int clickPosition=0;//点击的 item 标记

    @Override
    protected int getContentViewId() {
        return R.layout.act_mission;
    }

    @Override
    protected void firstInitView() {

        mBinding.lnTitle.ivBack.setOnClickListener(view -> finish());
        mBinding.lnTitle.tvTitle.setText("任务");
        data = (StageBean.CardBean) getIntent().getSerializableExtra("data");
        clickPosition=getIntent().getIntExtra("position",0);
        // A missing card or an empty token leaves nothing to request, so the page closes, and the
        // return skips the listener and map setup below.
        if (data==null||data.token.equals("")){
            ToastUtils.getInstance().showToast("传递参数不能为空！");
            finish();
            return;
        }
        // The rows stay disabled until getStepData succeeds; the fight and talk handlers read
        // mStepData without a null check and rely on this.
        mBinding.rlStory.setEnabled(false);
        mBinding.rlFight.setEnabled(false);
        mBinding.rlTalk.setEnabled(false);

        mBinding.rlStory.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                // mData.token is set only in getIdiomData's success, so an empty token means the
                // idiom content has not arrived yet.
                if (mData==null|| mData.token.equals("")){
                    return;
                }
                startActivity(new Intent(getContext(),LearnOneAct.class).
                        putExtra("data", mData).putExtra("position",clickPosition));
            }
        });
        mBinding.rlFight.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                // Step 2 stays locked until step 1 is done: a locked tap sends a logged-out user
                // to login and otherwise tells them to finish the earlier step.
                if (!mStepData.step1_is_finish){
                    if (!UserHelper.init().isLogin()) { //未登录
                        ShanYanUtils.init().openLoginActivity(MissionAct.this);
                    } else {
                        ToastUtils.getInstance().showToast("请先完成之前的任务！");
                    }
                    return;
                }
                // Like the story row, wait until getIdiomData has filled mData.
                if (mData==null) return;
                startActivity(new Intent(getContext(),LearnTwoAct.class).putExtra("data", mData).putExtra("position",clickPosition));
            }
        });
        mBinding.rlTalk.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                // Same gate as the fight row, one step later: step 3 needs step 2 finished.
                if (!mStepData.step2_is_finish){
                    if (!UserHelper.init().isLogin()) { //未登录
                        ShanYanUtils.init().openLoginActivity(MissionAct.this);
                    } else {
                        ToastUtils.getInstance().showToast("请先完成之前的任务！");
                    }
                    return;
                }
                if (mData==null) return;
                startActivity(new Intent(getContext(),LearnThreeAct.class).putExtra("data", mData).putExtra("position",clickPosition));
            }
        });

        // No state check here because setStep decides clickability: the button is clickable only
        // when step 3 is finished and the card is not yet collected.
        mBinding.btnCollect.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                startActivity(new Intent(getContext(),SuccessCollectAct.class)
                        .putExtra("data",mData).putExtra("position",clickPosition).putExtra("sound",soundData)
                );
            }
        });

        // The idiom and step requests both send this shared map, so the token must be in it before
        // they run.
        map.put("token",data.token);
        // Events arrive from other screens as plain strings; unmatched strings are ignored.
        EventBus.getInstance().subscribe(this, String.class, event -> {
            if (event.equals("CloseMissionAct")){ //关闭任务页面
                finish();
            }else if (event.equals("refresh_mission_data")){ //步骤完成后刷新步骤信息
                Log.i(TAG, "------步骤完成-------");
                isNeedPlayVoice=false;
                if (mData!=null){
                    // Marks step 1 finished on the local copy too, so the mData handed to the next
                    // activity already reflects it before the refetch returns.
                    mData.step1_is_finish=true;
                }
                getStepData();
            }else if (event.equals("refresh_collect_state")){
                // Updates the view directly instead of refetching: the button shows the collected
                // state and step 3 shows as complete.
                mBinding.btnCollect.setText("已收集");
                mBinding.btnCollect.setClickable(false);
                mBinding.btnCollect.setTextColor(getResources().getColor(R.color.white));
                mBinding.btnCollect.setBackgroundResource(R.mipmap.bg_btn_collected);
                mBinding.tvTalkStep.setBackgroundResource(R.mipmap.ic_complete);
                mBinding.tvTalkStep.setText("");
            }
        });

    }

    @Override
    protected void secondInitData() {

        // The two requests run independently; only getStepData enables the rows and leads to sound
        // playback.
        getIdiomData();
        getStepData();

    }

    /**
     * 获取故事的成语数据
     */
    private void getIdiomData() {
        DirectRequestApiManager.init().addSubscription(
                BaseClient.getRetrofit().create(Api.class).getIdiomInfo(map),
                new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable e) {

                        ToastUtils.getInstance().showToast(e.getMessage());

                    }

                    @Override
                    public void onSuccess(JsonObject object, String msg) {

                        if (object==null||object.toString().equals("")){
                            return;
                        }

                        mData = GsonUtils.init().fromJsonObject(object.toString(), IdiomData.class);
                        // Copies the token so the story row's empty-token check passes and the
                        // launched activities receive it.
                        mData.token=data.token;
                    }
                }
        );
    }

    /**
     * Paints each step badge as the complete icon, as its number when it is the next available
     * step, or as a lock; step 1 is never locked. Example: step 1 done, steps 2 and 3 not: story
     * shows the complete icon, fight shows "2", talk shows the lock, and the collect button takes
     * the light, unclickable style.
     */
    private void setStep(){

        if (mStepData.step1_is_finish){
            mBinding.tvStoryStep.setText("");
            mBinding.tvStoryStep.setBackgroundResource(R.mipmap.ic_complete);
        }else {
            mBinding.tvStoryStep.setBackgroundResource(R.drawable.bg_white_circle);
            mBinding.tvStoryStep.setText("1");
        }

        if (mStepData.step2_is_finish){
            mBinding.tvFightStep.setBackgroundResource(R.mipmap.ic_complete);
            mBinding.tvFightStep.setText("");
        }else {
            if (mStepData.step1_is_finish){
                mBinding.tvFightStep.setBackgroundResource(R.drawable.bg_white_circle);
                mBinding.tvFightStep.setText("2");
            }else{
                mBinding.tvFightStep.setBackgroundResource(R.mipmap.ic_mission_lock);
                mBinding.tvFightStep.setText("");
            }
        }

        if (mStepData.step3_is_finish){
            mBinding.tvTalkStep.setBackgroundResource(R.mipmap.ic_complete);
            mBinding.tvTalkStep.setText("");
        }else {
            if (mStepData.step2_is_finish){
                mBinding.tvTalkStep.setText("3");
                mBinding.tvTalkStep.setBackgroundResource(R.drawable.bg_white_circle);
            }else {
                mBinding.tvTalkStep.setText("");
                mBinding.tvTalkStep.setBackgroundResource(R.mipmap.ic_mission_lock);
            }
        }
        // A collected card disables the button whatever the step flags say; otherwise the button
        // becomes clickable only after step 3.
        if (mStepData.is_collect){ //已经收集
            mBinding.btnCollect.setText("已收集");
            mBinding.btnCollect.setClickable(false);
            mBinding.btnCollect.setTextColor(getResources().getColor(R.color.white));
            mBinding.btnCollect.setBackgroundResource(R.mipmap.bg_btn_collected);
        }
        else {
            mBinding.btnCollect.setText("收集卡片");
            if (mStepData.step3_is_finish){ //可以收集
                mBinding.btnCollect.setClickable(true);
                mBinding.btnCollect.setTextColor(getResources().getColor(R.color.white));
                mBinding.btnCollect.setBackgroundResource(R.mipmap.bg_btn_collect);
            }else { //不能收集
                mBinding.btnCollect.setClickable(false);
                mBinding.btnCollect.setBackgroundResource(R.mipmap.bg_btn_collect_light);
            }
        }

    }

    /**
     * 获取步骤信息
     */
    private void getStepData(){

        DirectRequestApiManager.init().addSubscription(
                BaseClient.getRetrofit().create(Api.class).getStepState(map),
                new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        ToastUtils.getInstance().showToast(e.getMessage());
                        // Sound still loads when the step request fails; playVoice then finds
                        // mStepData null and falls back to the plain section clip.
                        getSound();
                    }

                    @Override
                    public void onSuccess(JsonObject object, String msg) {

                        // An empty body leaves the rows disabled and skips the sound request.
                        if (object==null||object.toString().equals("")){
                            return;
                        }
                        mStepData = GsonUtils.init().fromJsonObject(object.toString(), MissionBean.class);

                        mBinding.rlStory.setEnabled(true);
                        mBinding.rlFight.setEnabled(true);
                        mBinding.rlTalk.setEnabled(true);

                        getSound();
                        setStep();
                    }
                }
        );
    }

    /**
     * 获取音频
     */
    private void getSound() {
            // This request carries no token; playVoice chooses which of the returned URLs to play.
            DirectRequestApiManager.init().addSubscription(
                    BaseClient.getRetrofit().create(Api.class).getSounds(),
                    new HttpResultSubscriber<JsonObject>() {
                        @Override
                        public void onFailure(int code, Throwable e) {
                        ToastUtils.getInstance().showToast(e.getMessage());
                    }
                    @Override
                    public void onSuccess(JsonObject object, String msg) {
                        if (object==null||object.toString().equals("")){
                            return;
                        }
                        soundData=GsonUtils.init().fromJsonObject(object.toString(),SoundBean.class);
                        playVoice();
                    }
                });
    }

    /**
     * 播放音频
     */
    private void playVoice() {

        // Set false by the refresh event, so each getStepData refetch after a completed step stays
        // silent.
        if (!isNeedPlayVoice){
            return;
        }
        String soundUrl;
        // Only a user with a non-empty unique indication can get the collected clip and prompt;
        // every other case plays section.
        if (!UserHelper.init().getUniqueIndication().equals("")){
            if (mStepData!=null&&mStepData.is_collect){ //已经收集 播放收集音频
                mBinding.tvPrompt.setText("你已经成功收集这张卡片!");
                soundUrl=soundData.section_finish;
            }else { //未收集
                soundUrl=soundData.section;
            }
        }else {  //无用户标识时播放默认音频
            soundUrl=soundData.section;
        }
        PlayTwoManager.init().playMusic(soundUrl);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the clip when the page leaves the screen, for example when a learning activity is
        // launched on top of it.
        PlayTwoManager.init().stopMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayTwoManager.init().stopMusic();
        // Drops the subscription so events sent after the page is gone no longer call finish or
        // touch its views.
        EventBus.getInstance().unsubscribe(this);
    }
}
