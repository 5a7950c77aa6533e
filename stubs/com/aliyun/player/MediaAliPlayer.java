// Stand-in for the AliPlayer SDK: a small working replacement that hands playback on to android.media.MediaPlayer.
package com.aliyun.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;

/**
 * AliPlayer over one MediaPlayer. Calls not allowed in the current state are ignored (as the SDK does) instead of
 * reaching MediaPlayer; while playing, onInfo(CurrentPosition) reports the position every 500 ms.
 */
class MediaAliPlayer implements AliPlayer {
    private static final int RELEASED = -1;
    private static final long TICK_MS = 500;

    private final MediaPlayer mp = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            info(InfoCode.CurrentPosition, mp.getCurrentPosition());
            handler.postDelayed(this, TICK_MS);
        }
    };
    private int state = idle;
    private boolean rendered;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnRenderingStartListener renderingStartListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnStateChangedListener stateChangedListener;
    private OnInfoListener infoListener;

    MediaAliPlayer() {
        mp.setOnPreparedListener(p -> {
            setState(prepared);
            if (preparedListener != null) preparedListener.onPrepared();
        });
        mp.setOnCompletionListener(p -> {
            handler.removeCallbacks(tick);
            info(InfoCode.CurrentPosition, mp.getCurrentPosition());
            setState(completion);
            if (completionListener != null) completionListener.onCompletion();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            fail();
            return true;
        });
        mp.setOnSeekCompleteListener(p -> {
            if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
            info(InfoCode.CurrentPosition, mp.getCurrentPosition());
        });
        mp.setOnBufferingUpdateListener((p, percent) ->
                info(InfoCode.BufferedPosition, (long) percent * mp.getDuration() / 100));
    }

    @Override
    public void setDataSource(UrlSource source) {
        if (state != idle) return;
        try {
            mp.setDataSource(source.getUri());
            setState(initalized);
        } catch (Exception e) {
            fail();
        }
    }

    /**
     * Unlike the SDK, which caches played media as the given CacheConfig sets and reports
     * CacheSuccess or CacheError through onInfo, this stub never emits either of those codes.
     */
    @Override
    public void setCacheConfig(CacheConfig config) {
        // Accepted; MediaPlayer has no cache to configure.
    }

    @Override
    public void prepare() {
        if (state == initalized || state == stopped) mp.prepareAsync();
    }

    @Override
    public void start() {
        if (!loaded()) return;
        mp.start();
        setState(started);
        if (!rendered) {
            rendered = true;
            if (renderingStartListener != null) renderingStartListener.onRenderingStart();
        }
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void pause() {
        if (state != started) return;
        mp.pause();
        handler.removeCallbacks(tick);
        setState(paused);
    }

    @Override
    public void stop() {
        if (!loaded()) return;
        mp.stop();
        handler.removeCallbacks(tick);
        setState(stopped);
    }

    @Override
    public void reset() {
        if (state == RELEASED) return;
        handler.removeCallbacks(tick);
        mp.reset();
        rendered = false;
        setState(idle);
    }

    @Override
    public void release() {
        if (state == RELEASED) return;
        handler.removeCallbacks(tick);
        mp.release();
        state = RELEASED;
    }

    @Override
    public void seekTo(long position) {
        if (loaded()) mp.seekTo((int) position);
    }

    @Override
    public long getDuration() {
        return loaded() || state == stopped ? Math.max(0, mp.getDuration()) : 0;
    }

    /** Prepared and not stopped: the states where MediaPlayer plays, pauses and seeks. */
    private boolean loaded() {
        return state == prepared || state == started || state == paused || state == completion;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (stateChangedListener != null) stateChangedListener.onStateChanged(newState);
    }

    private void info(InfoCode code, long value) {
        if (infoListener != null) infoListener.onInfo(new InfoBean(code, value, null));
    }

    private void fail() {
        handler.removeCallbacks(tick);
        setState(error);
        // The ErrorInfo passed on is empty: the SDK's carries an error code and message, and this
        // one carries neither, whatever MediaPlayer reported.
        if (errorListener != null) errorListener.onError(new ErrorInfo());
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        renderingStartListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        stateChangedListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }
}
