/*
 * Drives a compact audio control bar (play/pause button, seek bar, elapsed and total time labels,
 * title) from the shared PlayManager. setPlayListener wires the button, registers this view as the
 * player's listener and restores saved progress and total duration, so it must be called after
 * construction. Each player callback only stores its value in a field and posts a message code to
 * a Handler bound to the thread that built the view, and the Handler callback applies it to the
 * views. setCompleteListener supplies the card token used to look up a resume time and the
 * callback fired when playback ends.
 */
package com.evrevik.ttidiom.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.aliyun.player.AliPlayer;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.interfaces.CompleteListener;
import com.garrenex.ttidiom.appcommon.view.seekbar.MusicSeekBar;
import com.garrenex.ttidiom.appcommon.view.seekbar.SeekChangeListenerHelper;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.tool.utils.FastClickUtils;
import com.garrenex.ttidiom.play.music.MusicPlayRelevantListener;
import com.garrenex.ttidiom.play.music.PlayManager;
import com.garrenex.ttidiom.play.utils.PlayFileUtils;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.databinding.ViewAudioPlayBinding;

public class AudioPlayView extends FrameLayout implements MusicPlayRelevantListener  {
    ViewAudioPlayBinding mBinding;
    /**
     * Track length in the units PlayManager reports and formatTime accepts; stays zero until
     * loaded, and while zero the seek handler ignores drags.
     */
    private long musicTotalDuration;
    private long bufferPercent;
    private long lastPlayBeanProgress;
    /**
     * Latest position from playProgress, read by the handler for code 14003; it is set before the
     * message is posted so the handler sees the newest value.
     */
    long currentPlayTime;
    CompleteListener completeListener;
    String cardToken;
    /**
     * When false, drags are ignored, and the saved resume time is applied on start.
     */
    boolean isCanSeek = true;
    /**
     * Returning false from this callback lets the Handler's own handleMessage run as well, as
     * Handler.Callback defines.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 14002://播放完毕
                    mBinding.ivPlay.setImageResource(R.mipmap.ic_play);
                    if(completeListener != null){
                        completeListener.onComplete();
                    }
                    break;
                case 14004://加载完毕，准备开始播放

                    Log.e("zyts", "线程===startPlayMusic===" + Thread.currentThread().getName());
                    musicTotalDuration = PlayManager.init().getPlayTotalDuration();
                    mBinding.tvTotal.setText(PlayFileUtils.init().formatTime((int) musicTotalDuration));
                    // The key is built from cardToken, so setCompleteListener must run before
                    // playback starts or the lookup uses a key beginning with "null".
                    long lastPlayTime = AppDbHelper.init().getLong(cardToken+"last_play_time");
                    // The saved time is applied only when it is positive and seeking is turned
                    // off.
                    if(lastPlayTime > 0){
                        if(!isCanSeek){
                            Log.i("fancy","========移到上一个播放的时间");
                            PlayManager.init().seekTo((int)lastPlayTime);
                        }
                    }
                    mBinding.ivPlay.setImageResource(R.mipmap.ic_pause);
                    // The dialog's return value is ignored here, so playback continues whatever it
                    // shows.
                    PlayFileUtils.init().showNetWorkRemindDialog(mContext);
                    changeMusicAboutStateIcon();
                    break;
                case 14001://当前歌曲缓冲进度
                    mBinding.sbProgress.setSecondProgress(bufferPercent);
                    break;
                case 14003://当前歌曲播放进度
                    setPlayProgress(currentPlayTime);
                    break;
            }
            return false;
        }
    });
    private Context mContext;

    public AudioPlayView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public AudioPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    void init(Context context){
        // Attaching to this view inflates the layout as this FrameLayout's child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_audio_play,this,true);
        initListener();
        FastClickUtils.init().setMinTimeLimit(1000L);
        //设置播放/暂停
        if(PlayManager.init().isPlaying()){
            mBinding.ivPlay.setImageResource(R.mipmap.ic_pause);
        }else{
            mBinding.ivPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    /**
     * Both values are read later by the handler: the token when playback starts, the listener when
     * it completes.
     */
    public void setCompleteListener(String cardToken,CompleteListener completeListener){
        this.cardToken = cardToken;
        this.completeListener = completeListener;
    }

    public void setPlayListener(){

        mBinding.ivPlay.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                //播放暂停
                if(PlayFileUtils.init().showNetWorkRemindDialog(mContext)){
                    return;
                }
                // The icon is switched at once instead of waiting for a player callback.
                if(PlayManager.init().isPlaying()){
                    PlayManager.init().pauseMusic();
                    mBinding.ivPlay.setImageResource(R.mipmap.ic_play);

                }else{
                    PlayManager.init().playOrPause();
                    mBinding.ivPlay.setImageResource(R.mipmap.ic_pause);
                }
            }
        });

        changePlayStateIcon();

        //设置播放监听
        PlayManager.init().setMediaPlayerPlayListener(this);

        //显示上一次播放的进度
        lastPlayBeanProgress = AppDbHelper.init().getLong(UserHelper.init().getUniqueIndication() + "lastPlayBeanProgress", PlayManager.init().getCurrentPlayProgress());
        if (lastPlayBeanProgress > 0) {
            Log.i("fancy", "有上次播放的记录-----");
            // A one-shot 300 ms timer applies the saved progress once instead of at once; onTick
            // does nothing. By then the line below has loaded musicTotalDuration, which the
            // percentage needs.
            new CountDownTimer(300L, 300L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setPlayProgress(lastPlayBeanProgress);
                }
            }.start();
        } else {
            Log.i("fancy", "没有上次播放的记录！！！！");
            mBinding.tvProgress.setText("00:00");
            mBinding.tvTotal.setText("00:00");
        }

        //歌曲总进度
        musicTotalDuration = (int)AppDbHelper.init().getLong(UserHelper.init().getUniqueIndication() + "currentPlayTotalDuration", 0L);
        mBinding.tvTotal.setText(PlayFileUtils.init().formatTime((int)musicTotalDuration));
    }

    void initListener(){
        //进度拖动
        mBinding.sbProgress.setOnSeekChangeListener(new SeekChangeListenerHelper() {
            @Override
            public void onStopTrackingTouch(MusicSeekBar seekBar) {
                if (musicTotalDuration == 0) {
                    return;
                }
                if(!isCanSeek){
                    return;
                }
                //拿到进度百分比
                float progress = seekBar.getProgress() * 1.0f / 100;
                //由百分比获取在歌曲的位置
                long position = (long) (musicTotalDuration * progress);
                PlayManager.init().seekTo((int) position);
            }
        });
    }


    /**
     *设置是否可以拖动
     */
    public void setSeekAble(boolean isCanSeek) {
        this.isCanSeek = isCanSeek;
        // The flag is also passed to the seek bar itself, besides gating the handlers here.
        mBinding.sbProgress.setSeekAble(isCanSeek);
    }

    @Override
    public void playPrepareOk() {

    }

    @Override
    public void bufferAndProgress(AliPlayer aliPlayer, long percent) {
        bufferPercent = percent;
        handler.sendEmptyMessage(14001);
    }

    @Override
    public void playComplete(AliPlayer mp) {
        handler.sendEmptyMessage(14002);
    }

    @Override
    public void againPlay() {

    }

    @Override
    public void playProgress(long currentPlayTime) {
        this.currentPlayTime = currentPlayTime;
        handler.sendEmptyMessage(14003);
    }

    @Override
    public void startPlayMusic() {
        handler.sendEmptyMessage(14004);
    }

    private void setPlayProgress(long currentProgress) {
        mBinding.tvProgress.setText(PlayFileUtils.init().formatTime((int)currentProgress));
        // Example: 30000 of 120000 gives 25.0; results above 100 are skipped so the bar is never
        // pushed past full.
        float progressPercent = currentProgress * 1.0f / musicTotalDuration * 100;
        Log.e("zzzx", "=======" + progressPercent);
        if (progressPercent <= 100) {
            mBinding.sbProgress.setCurrentProgress(progressPercent);
        }
    }

    public void changePlayStateIcon(){
        if(PlayManager.init().isPlaying()){
            mBinding.ivPlay.setImageResource(R.mipmap.ic_pause);
        }else{
            mBinding.ivPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    /**
     * Delegates to changePlayStateIcon; it is called when the player reports playback start.
     */
    public void changeMusicAboutStateIcon(){
        changePlayStateIcon();
    }

    public void setTitle(String title){
        mBinding.tvName.setText(title);
    }
}
