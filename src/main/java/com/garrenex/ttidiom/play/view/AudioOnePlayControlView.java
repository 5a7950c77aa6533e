/*
 * A FrameLayout that shows one track's play/pause button, seek bar, elapsed/total time text,
 * lyrics and a rotating cover, and keeps them in step with the shared PlayOneManager player. init
 * inflates the layout, binds the views and wires the seek bar. setPlayListener must be called
 * next: it wires the play button, registers this view as the player's listener and shows the
 * stored total length. The player then calls back startPlayMusic, playProgress, bufferAndProgress
 * and playComplete, which update the time text, bar, lyrics and icon. musicTotalDuration is shared
 * by seeking and progress display. isShowLyric switches between lyrics and the spinning cover, and
 * endView releases the animator and the lyric view.
 */
package com.garrenex.ttidiom.play.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.AliPlayer;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.view.seekbar.MusicSeekBar;
import com.garrenex.ttidiom.appcommon.view.seekbar.SeekChangeListenerHelper;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.tool.utils.FastClickUtils;
import com.garrenex.ttidiom.common.tool.utils.ImageUtil;
import com.garrenex.ttidiom.play.R;
import com.garrenex.ttidiom.play.R2;
import com.garrenex.ttidiom.play.music.MusicPlayRelevantListener;
import com.garrenex.ttidiom.play.music.PlayOneManager;
import com.garrenex.ttidiom.play.utils.PlayFileUtils;

/**
 * 播放控制view
 */
public class AudioOnePlayControlView extends FrameLayout implements MusicPlayRelevantListener {
    /**
     * These fields are filled by ButterKnife.bind in init and cleared by the binding's unbind;
     * they must stay non-private because the binding class assigns them directly.
     */
    @BindView(R2.id.audio_lrcView)
    MusicLrcView audioLrcView;
    @BindView(R2.id.sb_progress)
    MusicSeekBar sbProgress;
    @BindView(R2.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    private Context mContext;

    /**
     * Total length of the current track, first read from AppDbHelper in setPlayListener and then
     * replaced by the player's value in startPlayMusic; zero means unknown.
     */
    private long musicTotalDuration;
    //当前播放音乐最后记录播放到的进度
    private long lastPlayBeanProgress;
    @BindView(R2.id.rl_cover)
    RelativeLayout rlCover;
    /**
     * Null until isShowLyric(false) builds it, and null again after endView; every animation
     * method checks for null before use.
     */
    private ObjectAnimator rotateAnimation;

    public AudioOnePlayControlView(Context context) {
        super(context);
        mContext = context;
        init(mContext);
    }


    public AudioOnePlayControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(mContext);
    }

    //加载布局,初始化
    void init(Context context) {

        //通过LayoutInflater.from(context).inflate加载布局
        LayoutInflater.from(context).inflate(R.layout.view_audio_play_layout, this);

        //注册ButterKnife
        ButterKnife.bind(this);
        //设置歌词滚动时长
        audioLrcView.setScrollDuration(10);
        //初始化监听事件
        initListener();

        // Sets the app-wide fast-click interval to 1000 ms.
        FastClickUtils.init().setMinTimeLimit(1000);

        // Picks the icon from the player's actual state, so a view created while a track is
        // already playing shows pause.
        if (PlayOneManager.init().isPlaying()) {
            ivPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            ivPlay.setImageResource(R.mipmap.ic_play);
        }
    }


    //点击播放

    public void setPlayListener(){
        ivPlay.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // When this call returns true the reminder dialog is shown instead, and the tap
                // does nothing further.
                if (PlayFileUtils.init().showNetWorkRemindDialog(mContext)) {
                    return;
                }
                //判断状态,
                if (PlayOneManager.init().isPlaying()) {
                    //播放中,点击播放按钮 暂停
                    PlayOneManager.init().pauseMusic();
                    //图片替换
                    ivPlay.setImageResource(R.mipmap.ic_play);
                    //旋转动画
                    stopAnimation();

                } else {
                    //未播放,点击播放按钮 播放
                    PlayOneManager.init().playOrPause();
                    //图片替换
                    ivPlay.setImageResource(R.mipmap.ic_pause);
                    //旋转动画
                    startAnimation();

                }
            }
        });


        //设置播放状态
        changePlayStateIcon();
        //注册播放器事件
        PlayOneManager.init().setMediaPlayerPlayListener(this);

        //当前播放音乐最后记录播放到的进度
        lastPlayBeanProgress = 0;
        if (lastPlayBeanProgress > 0) {
            new CountDownTimer(300, 300) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setPlayProgress(lastPlayBeanProgress);
                }
            }.start();
        } else {
            tvTotalTime.setText("00:00/00:00");
        }

        //当前可播放音乐的总时长
        musicTotalDuration = (int) AppDbHelper.init().getLong(UserHelper.init().getUniqueIndication()
                + "funnyTalkTotalDuration", 0);
        // This replaces the zero text set just above; the stored total is kept per user by
        // prefixing the key with the unique indication, and it falls back to 0 when nothing is
        // stored.
        tvTotalTime.setText("00:00/" + PlayFileUtils.init().formatTime((int) musicTotalDuration));


    }


    //初始化监听事件 方法
    void initListener() {
        //匿名内部类创建
        sbProgress.setOnSeekChangeListener(new SeekChangeListenerHelper() {

            @Override
            public void onStopTrackingTouch(MusicSeekBar seekBar) {
                // With no known total there is nothing to scale the bar against, so no seek is
                // issued.
                if (musicTotalDuration == 0) {
                    return;
                }
                // The bar runs from 0 to 100, for example progress 25 with a total of 200000 gives
                // 0.25 × 200000 = 50000, the position passed to seekTo.
                long seekToPosition = (long) (seekBar.getProgress() * 1.0f / 100 * musicTotalDuration);

                //点击了哪个位置执行播放，之后更新进度条，刷新歌词
                PlayOneManager.init().seekTo((int) seekToPosition);
                //刷新歌词
                if (audioLrcView.hasLrc()) {
                    //根据进度刷新歌词
                    audioLrcView.updateTime(seekToPosition);
                }
            }
        });

    }

    @Override
    public void bufferAndProgress(AliPlayer mediaPlayer, long percent) {
        sbProgress.setSecondProgress(percent);
    }


    @Override
    public void playComplete(AliPlayer mediaPlayer) {
        // Returns the icon and cover to their stopped state when the track ends.
        ivPlay.setImageResource(R.mipmap.ic_play);
        stopAnimation();
    }

    @Override
    public void playProgress(long progress) {
        setPlayProgress(progress);
    }

    /**
     * Also reached from the delayed timer in setPlayListener, not only from player callbacks.
     */
    private void setPlayProgress(long progress) {
        tvTotalTime.setText(PlayFileUtils.init().formatTime((int) progress) + "/"
                + PlayFileUtils.init().formatTime((int) musicTotalDuration));
        // Example: progress 30000 of 120000 gives 25.0. A zero total gives Infinity or NaN, and a
        // position past the total gives more than 100; the check below keeps all of these off the
        // bar.
        float progressPercent = progress * 1.0f / musicTotalDuration * 100;
        Log.e("zzzx", "=======" + progressPercent);
        if (progressPercent <= 100f) {
            sbProgress.setCurrentProgress(progressPercent);
        }
        // endView drops the lyric view while the player may go on.
        //根据进度刷新歌词
        if (audioLrcView != null && audioLrcView.hasLrc()) {
            //根据进度刷新歌词
            audioLrcView.updateTime(progress);
        }

    }

    @Override
    public void startPlayMusic() {
        //设置总时长
        musicTotalDuration = PlayOneManager.init().getPlayTotalDuration();
        // Only the total is shown here; the next playProgress call brings back the elapsed/total
        // format.
        tvTotalTime.setText(PlayFileUtils.init().formatTime((int) musicTotalDuration));

        // The per-user flag is cleared before seeking, so the restore happens once and later
        // starts don't seek again.
        if (AppDbHelper.init().getBoolean(UserHelper.init().getUniqueIndication() + "funnyTalkneedSeekToProgress", false)) {
            //定位到上次播放到的地方
            AppDbHelper.init().putBoolean(UserHelper.init().getUniqueIndication() + "funnyTalkneedSeekToProgress", false);

            // Uses the value that setPlayListener assigned.
            PlayOneManager.init().seekTo((int) lastPlayBeanProgress);

        }
        ivPlay.setImageResource(R.mipmap.ic_pause);

        PlayFileUtils.init().showNetWorkRemindDialog(mContext);
        changeMusicAboutStateIcon();
    }

    @Override
    public void playPrepareOk() {

    }

    @Override
    public void againPlay() {

    }

    /**
     * Lyrics and cover are never shown together: true shows lyrics, false shows the cover and
     * spins it.
     */
    public void isShowLyric(boolean isShowLyric) {
        audioLrcView.setVisibility(isShowLyric ? VISIBLE : GONE);
        rlCover.setVisibility(isShowLyric ? GONE : VISIBLE);
        if (!isShowLyric){
            // A new animator replaces the earlier one each time the cover is shown.
            // startAnimation does nothing while it is null.
            initPlayAnimation();
            startAnimation();
        }


    }
    //封面图
    public void setCover(String cover){
        ImageUtil.imageLoadCircle(mContext,cover,ivCover,R.mipmap.icon_ttjj);
    }

    /**
     * 播放状态的播放还是暂停
     */
    public void changePlayStateIcon() {
        if (PlayOneManager.init().isPlaying()) {
            ivPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            ivPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    public void changeMusicAboutStateIcon() {
        changePlayStateIcon();
    }

    /**
     * 初始化 动画
     */
    public void initPlayAnimation() {
        // The earlier animator is ended first, or it would keep turning out of reach.
        if (rotateAnimation != null) {
            rotateAnimation.end();
        }
        // One full turn every 10 seconds at constant speed, repeated until the animator is ended
        // or paused.
        rotateAnimation = ObjectAnimator.ofFloat(ivCover, "rotation", 0f, 360f);
        rotateAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(10000);


    }

    /**
     * 启动 动画
     */
    public void startAnimation() {
        if (rotateAnimation != null) {
            // resume continues from the angle where stopAnimation paused it, while start begins
            // again at 0 degrees.
            if (rotateAnimation.isPaused()) {
                rotateAnimation.resume();
            } else {
                rotateAnimation.start();
            }
        }
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        if (rotateAnimation != null) {
            // The animator is paused rather than ended, so startAnimation can resume it from the
            // same angle.
            rotateAnimation.pause();
        }
    }

    //回收
    public void endView() {

        if (rotateAnimation != null) {
            // After this, startAnimation and stopAnimation do nothing until isShowLyric(false)
            // builds a new animator.
            rotateAnimation.end();
            rotateAnimation = null;
        }

        // The null check in setPlayProgress then skips lyric updates.
        if (audioLrcView != null) {
            audioLrcView = null;
        }

    }
}
