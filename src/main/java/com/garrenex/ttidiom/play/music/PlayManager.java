/*
 * Singleton audio player with the same flow as PlayMainPageManager, but with its own AliPlayer,
 * handler codes 1001, 1002, 9999 and 1003, and separate static state. playMusic resets the player
 * and prepares a URL. The prepared callback starts playback, begins a one-second progress tick,
 * stores the total duration per user in AppDbHelper and signals the start. Player info events
 * update position and buffer percent, which the handler forwards to the single
 * MusicPlayRelevantListener. closeVolume and openVolume save, zero and restore the system music
 * stream volume.
 */
package com.garrenex.ttidiom.play.music;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.garrenex.ttidiom.appcommon.MyApplication;
import com.garrenex.ttidiom.appcommon.constant.AppConstant;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.common.db.AppDbHelper;

/**
 * 播放音乐啥的都放在 那么这个页面
 */
public class PlayManager {
    private static PlayManager manager;
    private static MusicPlayRelevantListener playerListener;
    /**
     * Static, so every instance shares one player, and each constructor overwrites it with a new
     * one.
     */
    private static AliPlayer mPlayer;

    public static PlayManager init() {
        if (manager == null) {
            synchronized (PlayManager.class) {
                if (manager == null) {
                    manager = new PlayManager();
                }
            }
        }
        return manager;
    }

    /**
     * handler is assigned by its field initializer before this body runs, so the callbacks set in
     * initPlayer can post to it.
     */
    public PlayManager() {
        initPlayer();
    }

    /**
     * Callbacks post here instead of calling the listener directly, so listener methods run on the
     * Looper of the thread that first calls init().
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    if (playerListener != null) {
                        playerListener.playComplete(mPlayer);
                    }
                    break;

                case 1002:
                    if (playerListener != null) {
                        playerListener.startPlayMusic();
                    }
                    break;

                // Reports the last known position each second and reposts itself; pause and stop
                // remove it, and startListener restarts it.
                case 9999:
                    if (playerListener != null) {
                        playerListener.playProgress(currentPlayPosition);
                    }
                    handler.sendEmptyMessageDelayed(9999, 1000);
                    break;

                case 1003:
                    if (playerListener != null) {
                        playerListener.bufferAndProgress(mPlayer, bufferPercent);
                    }
                    break;
            }
            return false;
        }
    });


    long bufferPercent = 0L;

    private void initPlayer() {
        mPlayer = AliPlayerFactory.createAliPlayer(MyApplication.getInstance());
        mPlayer.setOnErrorListener(errorInfo -> {
            Log.i("fancy", "出错。。。。。。。");
        });
        mPlayer.setOnCompletionListener(() -> {
            handler.sendEmptyMessage(1001);
        });
        mPlayer.setOnRenderingStartListener(() -> {
            Log.i("fancy", "总共大小：" + getPlayTotalDuration());
        });
        mPlayer.setOnPreparedListener(() -> {
            if (mPlayer != null) {
                mPlayer.start();
                startListener();
            }

            // The key is the user's unique indication plus a fixed suffix, giving each user a
            // separate stored duration. It is rewritten on every prepare, so it holds the length
            // of the most recently prepared track.
            AppDbHelper.init().putLong(UserHelper.init().getUniqueIndication() + "currentPlayTotalDuration", getPlayTotalDuration());
            handler.sendEmptyMessage(1002);
        });
        mPlayer.setOnSeekCompleteListener(() -> {
        });
        mPlayer.setOnStateChangedListener(newState -> {
            Log.i("fancy", "使用了 stop 功能");
        });
        mPlayer.setOnStateChangedListener(newState -> {
            currentPlayState = newState;
        });
        mPlayer.setOnInfoListener(infoBean -> {
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                // The only writer besides stopMusic, so the tick reports the last value the player
                // pushed.
                currentPlayPosition = infoBean.getExtraValue();
                Log.i("fancy", "当前进度：" + currentPlayPosition + "  大小：" + getPlayTotalDuration());
            } else if (infoBean.getCode() == InfoCode.CacheSuccess) {
                Log.i("fancy", "缓存成功");
            } else if (infoBean.getCode() == InfoCode.CacheError) {
                Log.i("fancy", "缓存失败：" + infoBean.getExtraMsg());
            } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
                //缓冲位置占总时长的比例
                double percent = (double) infoBean.getExtraValue() / getPlayTotalDuration();
                // For example, 45000 buffered of 90000 total gives 0.5, stored as 50; values of
                // 100 and above are still sent but not logged.
                bufferPercent = (int) (100.0 * percent);
                if (bufferPercent < 100L) {
                    Log.i("fancy", "f:" + percent + " 缓冲位置: " + infoBean.getExtraValue()
                            + " 总剂量： " + getPlayTotalDuration() + " 进度：" + bufferPercent);
                }
                handler.sendEmptyMessage(1003);
            }
        });
        cacheInit();

    }

    /**
     * 视频地址播放 缓存支持
     */
    private void cacheInit() {
        //缓存设置
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = 60 * 60;
        //缓存目录的位置
        cacheConfig.mDir = AppConstant.LOCAL_PATH + "fileCache/";
        //缓存目录的最大大小。单位MB
        cacheConfig.mMaxSizeMB = 2 * 1024;
        // Uses the same cache directory as PlayMainPageManager, with files of up to 3600 seconds
        // and a total of 2048 MB.
        mPlayer.setCacheConfig(cacheConfig);
    }

    private String lastPlayUrl;


    /**
     * 拖动播放指定位置
     *
     * @param progress
     */
    public void seekTo(long progress) {
        if (mPlayer != null) {
            mPlayer.seekTo(progress);
        }
    }

    /**
     * 播放音乐
     *
     * @param musicUrl
     */
    public void playMusic(String musicUrl) {
        try {
            // A null or empty URL leaves the current track alone. Otherwise the old source is
            // stopped and cleared, the URL is remembered for replay, and prepare() starts loading.
            if (mPlayer != null && !TextUtils.isEmpty(musicUrl)) {
                mPlayer.stop();
                mPlayer.reset();

                UrlSource urlSource = new UrlSource();
                lastPlayUrl = musicUrl;
                urlSource.setUri(musicUrl);
                mPlayer.setDataSource(urlSource);
                mPlayer.prepare();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //取出当前播放进度
    public long getCurrentPlayProgress() {
        // Returns 0 before any stop, -1 after stopMusic, and otherwise the last CurrentPosition
        // info value.
        return currentPlayPosition;
    }

    //取出总进度
    public long getPlayTotalDuration() {
        return mPlayer.getDuration();
    }

    //当前状态
    private int currentPlayState;
    private long currentPlayPosition;

    //是否在播放
    public boolean isPlaying() {
        if (mPlayer == null) {
            return false;
        }
        // Prepared counts as playing, so playOrPause pauses a track that has just been prepared
        // rather than starting it again.
        if (currentPlayState == IPlayer.started || currentPlayState == IPlayer.prepared) {
            return true;
        }
        return false;
    }


    //播放停止
    public void stopMusic() {
        if (mPlayer == null) {
            return;
        }

        mPlayer.stop();
        mPlayer.reset();

        // Stops the one-second progress messages. The reset player holds no track, so the
        // position goes negative and continueMusic plays lastPlayUrl again.
        currentPlayPosition = -1;
        handler.removeMessages(9999);
    }

    public void releaseMusic() {
        stopMusic();
        // Releases the static player; only a new instance from init() creates a fresh one.
        mPlayer.release();
        // The next init() builds a new player instead of handing out the released one.
        manager = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    //暂停
    public void pauseMusic() {
        if (mPlayer == null) {
            return;
        }
        // Leaves currentPlayPosition unchanged, so continueMusic takes the start() branch.
        mPlayer.pause();
        handler.removeMessages(9999);
    }


    public void continueMusic() {
        if (mPlayer == null) {
            return;
        }

        // Otherwise start() resumes the paused track and restarts the tick. With no earlier
        // playMusic, replay does nothing because lastPlayUrl is null.
        if (currentPlayPosition < 0) {
            replay();
            if (playerListener != null) {
                playerListener.againPlay();
            }
        } else {
            mPlayer.start();
            startListener();
        }

    }

    /**
     * 重新播放
     */
    public void replay() {
        if (mPlayer != null) {
            playMusic(lastPlayUrl);
        }
    }

    //播放或暂停
    public void playOrPause() {
        if (isPlaying()) {
            pauseMusic();
        } else {
            continueMusic();
        }
    }

    private void startListener() {
        // Removing before sending keeps at most one 9999 message queued, so repeated starts do not
        // double the tick rate.
        handler.removeMessages(9999);
        handler.sendEmptyMessage(9999);
    }

    /**
     * 设置多媒体监听
     *
     * @param listener
     */
    public void setMediaPlayerPlayListener(MusicPlayRelevantListener listener) {
        // Replaces any earlier listener for all instances, and releaseMusic does not clear it.
        playerListener = listener;
    }


    /**
     * Volume saved by closeVolume and restored by openVolume; it is 0 until closeVolume runs.
     */
    private int currentVolume;

    /**
     * 关闭音量
     * 获取系统音量状态
     */
    public void closeVolume() {
        // openVolume restores whatever level the latest call of this method read.
        AudioManager audioManager = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        //关闭音量 静音
        if (audioManager != null) {
            //获取当前的系统音量保存 之后根据情况设置
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            //平时的音量设备 全部设置为最小值
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
        }
    }


    //重启音量
    public void openVolume() {
        AudioManager audioManager = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // FLAG_PLAY_SOUND asks the system to play its volume-change sound at the new level.
        if (audioManager != null) {
            //将音量变为先前的水平音量
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }
}
