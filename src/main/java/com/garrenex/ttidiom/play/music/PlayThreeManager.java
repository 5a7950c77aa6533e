/*
 * Drives one AliPlayer for URL audio and relays its events to one MusicPlayRelevantListener
 * through a Handler on the thread that built it. Player callbacks record position, state and
 * buffer percent and post a message code; the handler's callback maps each code to a listener
 * method. A message that requeues itself reports the recorded position once a second while
 * playing, and pause, stop and release cancel it. playMusic stops, resets, sets the URL and
 * prepares, and the prepared callback starts playback. After stopMusic the position is -1, so
 * continueMusic reloads lastPlayUrl rather than resuming.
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

public class PlayThreeManager {

    private static PlayThreeManager manager;
    /**
     * Static, so all instances of this class share one player, and each constructor call
     * overwrites it with a new one.
     */
    private static AliPlayer mPlayer;
    /**
     * Static too; setMediaPlayerPlayListener swaps it for every instance, and each handler case
     * checks it for null.
     */
    private static MusicPlayRelevantListener playerListener;

    private long currentPlayPosition;   //当前的进度
    /**
     * Uses the constructing thread's Looper, so the first init() needs a thread with one, such as
     * the main thread; listener calls are delivered there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 42001:
                    if (playerListener != null) {
                        playerListener.playComplete(mPlayer);
                    }
                    break;
                case 42002:
                    if (playerListener != null) {
                        playerListener.startPlayMusic();
                    }
                    break;
                case 42003:
                    if (playerListener != null) {
                        playerListener.bufferAndProgress(mPlayer, bufferPercent);
                    }
                    break;
                // Progress tick: passes the last stored position to the listener and requeues
                // itself after 1000 ms, giving one report per second regardless of how often
                // positions arrive.
                case 49999:
                    if (playerListener != null) {
                        playerListener.playProgress(currentPlayPosition);
                    }
                    handler.sendEmptyMessageDelayed(49999, 1000);
                    break;
            }
            return false;
        }
    });

    /**
     * Creates the shared manager on first use; once releaseMusic nulls it, the next call builds a
     * new manager and player.
     */
    public static PlayThreeManager init() {
        if (manager == null) {
            synchronized (PlayThreeManager.class) {
                if (manager == null) {
                    manager = new PlayThreeManager();
                }
            }
        }
        return manager;
    }

    public PlayThreeManager() {
        initPlayer();
    }

    private int currentPlayState;   //播放状态
    private String lastPlayUrl;
    /**
     * Integer percent of the track buffered so far, set by the info callback and read when the
     * buffer message is handled.
     */
    long bufferPercent=0;

    private void initPlayer() {//创建播放器
        mPlayer = AliPlayerFactory.createAliPlayer(MyApplication.getInstance()); //初始化播放器

        // Reached when prepare() from playMusic completes: starts playback, restarts the progress
        // ticks and sends the start event.
        mPlayer.setOnPreparedListener(() -> {
            //准备完成
            if (mPlayer != null) {
                mPlayer.start();
                startListener();
            }
            handler.sendEmptyMessage(42002);
        });

        mPlayer.setOnRenderingStartListener(() -> {
            //开始渲染
            Log.i("fancy", "总共大小：" + getPlayTotalDuration());
        });

        // Errors are logged only; no listener method is called.
        mPlayer.setOnErrorListener(errorInfo -> {
            //播放出错
            Log.i("fancy", "出错。。。。。。。");
        });

        mPlayer.setOnCompletionListener(() -> {
            //结束
            handler.sendEmptyMessage(42001);
        });

        mPlayer.setOnSeekCompleteListener(() -> {
            //拖动完成，不做处理
        });

        mPlayer.setOnStateChangedListener(state -> {
            Log.i("fancy", "使用了 stop 功能");
        });

        // Stores the newest state code, which isPlaying checks against started and prepared.
        mPlayer.setOnStateChangedListener(newState -> {
            //播放状态
            currentPlayState = newState;

        });

        mPlayer.setOnInfoListener(infoBean -> {
            //信息监听
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                //当前进度
                currentPlayPosition = infoBean.getExtraValue();
                Log.i("fancy", "当前进度：" + currentPlayPosition + "  大小：" + getPlayTotalDuration());
            } else if (infoBean.getCode() == InfoCode.CacheSuccess) {
                //缓存成功
                Log.i("fancy", "缓存成功");
            } else if (infoBean.getCode() == InfoCode.CacheError) {
                //缓存失败
                Log.i("fancy", "缓存失败：" + infoBean.getExtraMsg());
            }else if (infoBean.getCode() == InfoCode.BufferedPosition){
                // Example: 45000 buffered of a 90000 duration gives f = 0.5 and bufferPercent 50.
                long bufferedPosition=infoBean.getExtraValue(); //缓冲的长度
                long totalDuration=getPlayTotalDuration(); //总大小
                double f=(double)bufferedPosition/(double)totalDuration;
                bufferPercent= (int) (f * 100);
                // Only the log line is conditional; the buffer message goes out on every
                // buffered-position report, 100 included.
                if(bufferPercent<100)
                Log.i("fancy", "f:"+f+" 缓冲位置: "+infoBean.getExtraValue()+" 总剂量： "+getPlayTotalDuration()+" 进度："+bufferPercent);
                handler.sendEmptyMessage(42003);
            }
        });

    }

    /**
     * Pushes caching settings into the current player, so it needs initPlayer to have created
     * mPlayer first.
     */
    private void cacheInit() {//缓存配置
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = 60 * 60;
        //缓存目录的位置
        cacheConfig.mDir = AppConstant.LOCAL_PATH + "fileCache/";
        //缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
        cacheConfig.mMaxSizeMB = 2048;
        mPlayer.setCacheConfig(cacheConfig);

    }

    /**
     * 播放器的滑动
     */
    public void seekTo(long value) {
        if (mPlayer != null) {
            mPlayer.seekTo(value);
        }
    }

    /**
     * 播放新的歌曲
     */
    public void playMusic(String path) {
        try {
            // A null or empty path returns without touching the current track, which covers replay
            // before any URL was played.
            if (mPlayer == null || TextUtils.isEmpty(path)) return;
            // Stop and reset drop the previous source before the new one is attached.
            mPlayer.stop();
            mPlayer.reset();
            UrlSource urlSource = new UrlSource();
            this.lastPlayUrl = path;
            urlSource.setUri(path);
            mPlayer.setDataSource(urlSource);
            // Completes asynchronously; the prepared listener then starts playback.
            mPlayer.prepare();
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so callers cannot tell that loading failed.
            e.printStackTrace();
        }
    }

    public long getCurrentPlayProgress() {
        return currentPlayPosition;
    }

    public long getPlayTotalDuration() {
        // Narrows the duration to int, then returns it widened to long.
        return (int) mPlayer.getDuration();
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        if (mPlayer == null) return false;
        // The prepared state also counts as playing, so playOrPause pauses a prepared player
        // instead of starting it.
        return currentPlayState == IPlayer.started || currentPlayState == IPlayer.prepared;
    }

    /**
     * 停止播放
     */
    public void stopMusic() {
        if (mPlayer == null) return;
        mPlayer.stop();
        mPlayer.reset();
        // Ends the once-a-second progress reports. The reset player holds no track, so the
        // position goes negative and continueMusic plays lastPlayUrl again.
        currentPlayPosition = -1;
        handler.removeMessages(49999);
    }

    public void releaseMusic() {
        stopMusic();
        mPlayer.release();
        // The next init() builds a new player instead of handing out the released one.
        manager = null;
        if (handler != null) {
            // Drops every pending message, including completion or buffer events not yet handled.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 暂停播放
     */
    public void pauseMusic() {
        if (mPlayer == null) return;
        mPlayer.pause();
        // Cancels the per-second progress reports until continueMusic or the prepared callback
        // restarts them.
        handler.removeMessages(49999);
    }


    /**
     * 继续播放
     */
    public void continueMusic() {
        if (mPlayer == null) return;
        //当前进度小于0就重新播放一次
        if (currentPlayPosition < 0) {
            replay();
            //回调重新播放歌曲
            if (playerListener != null) {
                playerListener.againPlay();
            }
        } else {
            // With a position of 0 or more the paused track resumes where it was and progress
            // reports restart.
            mPlayer.start();
            startListener();
        }
    }

    /**
     * 重新播放
     */
    public void replay() {
        if (mPlayer != null) {
            // Reloads the remembered URL, so the track restarts from the beginning through
            // prepare.
            playMusic(lastPlayUrl);
        }
    }

    /**
     * 播放或者暂停
     */
    public void playOrPause() {
        // Chooses using the cached state code, not a fresh query to the player.
        if (isPlaying()) {
            pauseMusic();
        } else {
            continueMusic();
        }
    }

    /**
     * 定时更新数据
     */
    private void startListener() {
        // Clearing any queued tick first stops repeated calls from running parallel tick chains.
        handler.removeMessages(49999);
        handler.sendEmptyMessage(49999);
    }

    public void setMediaPlayerPlayListener(MusicPlayRelevantListener playerListener) {
        // Sets the static field, so every instance of this class shares the listener.
        this.playerListener = playerListener;
    }

}
