/*
 * Singleton audio player built on one AliPlayer that plays a URL, tracks position and buffer
 * percent, and forwards player events to a single MusicPlayRelevantListener. Player callbacks only
 * record values and post message codes to a Handler, whose callback then calls the listener. A
 * self-reposting message reports the position every second while playing, and pause, stop and
 * release cancel it. The player, the listener and the instance are static, and releaseMusic clears
 * only the instance.
 */
package com.garrenex.ttidiom.play.music;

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

public class PlayMainPageManager {
    private static PlayMainPageManager manager;
    /**
     * Survives releaseMusic, so a new instance keeps calling this listener until
     * setMediaPlayerPlayListener replaces it.
     */
    private static MusicPlayRelevantListener playerListener;
    private static AliPlayer mPlayer;

    public static PlayMainPageManager init() {
        if (manager == null) {
            synchronized (PlayMainPageManager.class) {
                if (manager == null) {
                    manager = new PlayMainPageManager();
                }
            }
        }
        return manager;
    }

    /**
     * Field initializers run before this body, so handler already exists when initPlayer registers
     * callbacks that post to it.
     */
    public PlayMainPageManager() {
        initPlayer();
    }

    /**
     * Built with the constructor that takes no Looper, so it binds to the Looper of the thread
     * that first calls init(), and listener methods run there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 12001:
                    if (playerListener != null) {
                        playerListener.playComplete(mPlayer);
                    }
                    break;

                case 12002:
                    if (playerListener != null) {
                        playerListener.startPlayMusic();
                    }
                    break;

                // Progress tick: reports currentPlayPosition, then reposts itself one second
                // later. Outside this case, only startListener starts it and pauseMusic, stopMusic
                // and releaseMusic remove it.
                case 19999:
                    if (playerListener != null) {
                        playerListener.playProgress(currentPlayPosition);
                    }
                    handler.sendEmptyMessageDelayed(19999, 1000);
                    break;

                case 12003:
                    if (playerListener != null) {
                        playerListener.bufferAndProgress(mPlayer, bufferPercent);
                    }
                    break;
            }
            return false;
        }
    });


    /**
     * Last buffered share of the duration as a whole percent, read when the 12003 message is
     * handled.
     */
    long bufferPercent = 0L;

    private void initPlayer() {
        mPlayer = AliPlayerFactory.createAliPlayer(MyApplication.getInstance());
        mPlayer.setOnCompletionListener(() -> {
            handler.sendEmptyMessage(12001);
        });
        mPlayer.setOnRenderingStartListener(() -> {
            Log.i("fancy", "总共大小：" + getPlayTotalDuration());
        });
        mPlayer.setOnErrorListener(errorInfo -> {
            Log.i("fancy", "出错。。。。。。。");
        });
        mPlayer.setOnSeekCompleteListener(() -> {
        });
        mPlayer.setOnStateChangedListener(newState -> {
            Log.i("fancy", "使用了 stop 功能");
        });
        // Runs once prepare() from playMusic finishes; playback, the progress tick and the start
        // callback all begin here.
        mPlayer.setOnPreparedListener(() -> {
            if (mPlayer != null) {
                mPlayer.start();
                startListener();
            }
            handler.sendEmptyMessage(12002);
        });
        // currentPlayState holds the raw state number that isPlaying compares against IPlayer.started
        // and IPlayer.prepared.
        mPlayer.setOnStateChangedListener(newState -> {
            currentPlayState = newState;
        });
        mPlayer.setOnInfoListener(infoBean -> {
            // Position comes only from these info events, so currentPlayPosition holds the last
            // value reported, not a live read of the player.
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                currentPlayPosition = infoBean.getExtraValue();
                Log.i("fancy", "当前进度：" + currentPlayPosition + "  大小：" + getPlayTotalDuration());
            } else if (infoBean.getCode() == InfoCode.CacheSuccess) {
                Log.i("fancy", "缓存成功");
            } else if (infoBean.getCode() == InfoCode.CacheError) {
                Log.e("fancy", "缓存失败：" + infoBean.getExtraMsg());
            } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
                //缓冲位置占总时长的比例
                double percent = (double) infoBean.getExtraValue() / getPlayTotalDuration();
                // For example, a buffered position of 30000 over a duration of 120000 gives 0.25,
                // stored as 25.
                bufferPercent = (int) (100.0 * percent);
                if (bufferPercent < 100L) {
                    Log.i("fancy", "f:" + percent + " 缓冲位置: " + infoBean.getExtraValue()
                            + " 总剂量： " + getPlayTotalDuration() + " 进度：" + bufferPercent);
                }
                handler.sendEmptyMessage(12003);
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
        // 60 * 60 allows files of up to 3600 seconds, and 2 * 1024 caps the directory at 2048 MB.
        mPlayer.setCacheConfig(cacheConfig);
    }

    /**
     * URL of the latest playMusic call, which replay and continueMusic play again after a stop.
     */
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
            // A null or empty URL does nothing, so replay before any playMusic call has no effect.
            if (mPlayer != null && !TextUtils.isEmpty(musicUrl)) {
                // Stop and reset clear the previous source before the new one is set, so one
                // player serves every track.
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
        return currentPlayPosition;
    }

    //去掉头
    public void goStart() {
        seekTo(0);
    }

    //取出总进度
    public long getPlayTotalDuration() {
        return (int) mPlayer.getDuration();
    }

    //当前状态
    private int currentPlayState;
    private long currentPlayPosition;

    //是否在播放
    public boolean isPlaying() {
        if (mPlayer == null) {
            return false;
        }
        // Paused, stopped or idle states give false, so playOrPause resumes from them instead of
        // pausing.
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

        // Ends the one-second progress tick. The reset player holds no track, so the position goes
        // negative and continueMusic plays lastPlayUrl again.
        currentPlayPosition = -1;
        handler.removeMessages(19999);
    }

    public void releaseMusic() {
        stopMusic();
        mPlayer.release();
        // The next init() builds a new player, so a later MainAct (after login) plays again.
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
        mPlayer.pause();
        // Only the tick stops and currentPlayPosition keeps its value, so continueMusic resumes
        // with start() rather than reloading.
        handler.removeMessages(19999);
    }


    public void continueMusic() {
        if (mPlayer == null) {
            return;
        }

        // The replayed track starts again from the beginning through the prepared callback.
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

    /**
     * Removing first keeps a single 19999 chain even when playback starts repeatedly, so progress
     * is not reported twice a second.
     */
    private void startListener() {
        handler.removeMessages(19999);
        handler.sendEmptyMessage(19999);
    }

    /**
     * 设置多媒体监听
     *
     * @param listener
     */
    public void setMediaPlayerPlayListener(MusicPlayRelevantListener listener) {
        // There is one listener for the whole class: a new one replaces the old, and null silences
        // every callback because each handler case checks it.
        playerListener = listener;
    }
}
