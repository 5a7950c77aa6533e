/*
 * Plays a story intro as a horizontal, page-snapping list with a sequence of narration sounds,
 * then shows a pulsing start button that opens MainAct. The story JSON is read from the
 * AppDbHelper cache under "story_data"; if the cache is empty it is fetched once, stored there,
 * and then shown. setupView must run only after mData is set, because playMusic reads
 * mData.sound_list. Sound index and list page are kept in step through currentPosition, which is
 * advanced by both the playback-complete callback and the scroll listener. Leaving through goBack
 * or gotoNext stops the sound and detaches the player listener, so no callback keeps playing after
 * the page closes.
 */
package com.evrevik.ttidiom.act;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.garrenex.ttidiom.common.tool.utils.TDevice;
import com.garrenex.ttidiom.play.music.MusicPlayRelevantListener;
import com.garrenex.ttidiom.play.music.PlayOneManager;
import com.google.gson.JsonObject;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.MainAct;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.adapter.StoryAdapter;
import com.evrevik.ttidiom.bean.StoryData;
import com.evrevik.ttidiom.databinding.ActStartViewBinding;
import com.evrevik.ttidiom.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页面
 */
public class StoryAct extends BaseActivity<ActStartViewBinding> {
    /**
     * Parsed story; stays null until setData runs, so nothing may call playMusic before it.
     */
    StoryData mData;
    /**
     * Index into mData.sound_list of the sound now playing, which is also the page the list is
     * scrolled to.
     */
    private int currentPosition = 0;
    StoryAdapter adapter;
    boolean isBackFinish = false;
    CustomLinearLayoutManager layoutManager;
    /**
     * 重点，实现连续滑动几页，只会滑动一页，还可以用来做轮播图效果
     */
    private PagerSnapHelper snapHelper;
    /**
     * The endless pulse on btnStart, kept here so goBack and gotoNext can cancel it.
     */
    AnimatorSet animatorSet;

    @Override
    protected int getContentViewId() {
        return R.layout.act_start_view;
    }

    /***
     * 初始化数据,第一步执行
     */
    @Override
    protected void firstInitView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBinding.lnTop.ivBack.setOnClickListener(v -> goBack());
        mBinding.lnTop.tvTitle.setText("王国危机");
        // A cached JSON string means no network round trip: the view is built at once. Otherwise
        // getStoryData fetches, caches and builds the view asynchronously.
        String storyJson = AppDbHelper.init().getString("story_data");
        if (!TextUtils.isEmpty(storyJson)) {
            setData(storyJson);
            setupView();
        } else {
            getStoryData();
        }
    }

    private void setData(String storyJson) {
        mData = GsonUtils.init().fromJsonObject(storyJson, StoryData.class);
    }

    @Override
    protected void secondInitData() {
        isBackFinish = getIntent().getBooleanExtra("isBackFinish", false);
        doPoint();
    }

    /**
     * Sends a page-view report through the inherited map field; failures only show a toast and do
     * not affect the story.
     */
    private void doPoint() {
        map.put("PageID", "30001");
        map.put("Source", "App_Idiom");
        map.put("Platform", "android");
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).doPoint(map), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int code, Throwable throwable) {
                ToastUtils.getInstance().showToast(throwable.getMessage());
            }

            @Override
            public void onSuccess(JsonObject jsonObject, String msg) {
                Log.i(TAG, "故事数据提交成功！！");
            }
        });
    }

    /**
     * The cache is checked again here, so a request is sent only while "story_data" is still
     * empty.
     */
    private void getStoryData() {
        String story_data = AppDbHelper.init().getString("story_data");
        if (TextUtils.isEmpty(story_data)) {
            DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getStoryData(), new HttpResultSubscriber<JsonObject>() {
                @Override
                public void onFailure(int code, Throwable throwable) {
                    ToastUtils.getInstance().showToast(throwable.getMessage());
                }

                @Override
                public void onSuccess(JsonObject jsonObject, String msg) {
                    // A null response leaves the cache and the view untouched, so the page stays
                    // empty.
                    if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
                        return;
                    }
                    // The raw JSON is stored before parsing, so the next launch takes the cached
                    // path in firstInitView.
                    AppDbHelper.init().put("story_data", jsonObject.toString());
                    setData(jsonObject.toString());
                    setupView();
                }
            });
        }
    }

    private void setupView() {
        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(CustomLinearLayoutManager.HORIZONTAL);
        // The helper is created and attached only once, because attaching a second SnapHelper to a
        // RecyclerView that already has a fling listener throws IllegalStateException.
        if (snapHelper == null) {
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mBinding.recyclerView);
        }
        mBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new StoryAdapter(getContext());
        // The adapter gets a one-element list that holds the whole story object.
        List<StoryData> list = new ArrayList<>();
        list.add(mData);
        adapter.setDataList(list);
        adapter.setWidth(TDevice.getScreenWidth(getContext()), TDevice.getScreenHeight(getContext()));

        mBinding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mBinding.btnStart.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                gotoNext();
            }
        });

        // Starts the chain at position 0; each completed sound triggers the next one through
        // playComplete.
        playMusic(currentPosition);

        PlayOneManager.init().setMediaPlayerPlayListener(new MusicPlayRelevantListener() {
            @Override
            public void againPlay() {

            }

            @Override
            public void startPlayMusic() {
                Log.i(TAG, "-----startPlayMusic----");
            }

            @Override
            public void playComplete(AliPlayer aliPlayer) {
                // Stopping before advancing frees the player, then ++currentPosition plays the
                // next sound. For example, with 3 sounds, indexes 0, 1 and 2 play, and completing
                // index 2 calls playMusic(3), which shows the start button.
                Log.i(TAG, "playComplete----");
                PlayOneManager.init().stopMusic();
                playMusic(++currentPosition);
            }

            @Override
            public void bufferAndProgress(AliPlayer aliPlayer,
                                          long prePosition) {
            }

            @Override
            public void playProgress(long position) {
            }

            @Override
            public void playPrepareOk() {

            }
        });

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only settled scrolls count. playMusic's own smoothScrollToPosition also ends in
                // IDLE with the first visible item equal to currentPosition, so the equality check
                // returns early instead of restarting the sound that just began.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int pos = layoutManager.findFirstVisibleItemPosition();
                    if (pos == currentPosition) return;
                    currentPosition = pos;
                    playMusic(currentPosition);
                }
            }
        });
    }

    /**
     * A position inside sound_list hides the button, plays that sound and scrolls to its page. Any
     * position at or past the end shows the button and, after 700 ms, starts the pulse.
     */
    private void playMusic(int position) {
        if (position < mData.sound_list.size()) {
            mBinding.btnStart.setVisibility(View.GONE);
            PlayOneManager.init().playMusic(mData.sound_list.get(position));
            mBinding.recyclerView.smoothScrollToPosition(position);
        } else {
            mBinding.btnStart.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
            mBinding.btnStart.setVisibility(View.VISIBLE);
            mBinding.btnStart.postDelayed(() -> {
                animatorSet = new AnimatorSet();
                // Each 700 ms cycle shrinks the button to 80% and back, repeating until cancelled.
                // Y eases in and out while X changes linearly.
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBinding.btnStart, "scaleY", 1f, 0.8f, 1.0f).setDuration(700);
                scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleY.setRepeatCount(ValueAnimator.INFINITE);

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBinding.btnStart, "scaleX", 1f, 0.8f, 1.0f).setDuration(700);
                scaleX.setInterpolator(new LinearInterpolator());
                scaleX.setRepeatCount(ValueAnimator.INFINITE);

                animatorSet.play(scaleY).with(scaleX);
                animatorSet.start();
            }, 700);
        }
    }

    private void gotoNext() {
        // Posting with zero delay runs the switch on this thread's looper after the click handler
        // returns.
        new Handler().postDelayed(() -> {
            // Stopping and clearing the listener first keeps playComplete from calling playMusic
            // on a finishing page; the endless pulse is cancelled as goBack does.
            stopSound();
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            startActivity(new Intent(StoryAct.this, MainAct.class));
            finish();
        }, 0);
    }

    /**
     * Clearing the listener as well as stopping keeps a late playComplete from calling playMusic.
     */
    private void stopSound() {
        PlayOneManager.init().stopMusic();
        PlayOneManager.init().setMediaPlayerPlayListener(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through goBack so sound and pulse stop; other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void goBack() {
        stopSound();
        finish();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
