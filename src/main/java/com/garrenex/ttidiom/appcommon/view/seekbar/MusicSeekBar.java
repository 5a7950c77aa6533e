package com.garrenex.ttidiom.appcommon.view.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Play progress bar running 0-100, with a secondary (buffered) progress. While the user drags, the
 * player's progress updates don't move the thumb; dragging can be switched off.
 */
public class MusicSeekBar extends SeekBar {

    /** Drag callbacks of a MusicSeekBar. */
    public interface OnSeekChangeListener {
        void onProgressChanged(MusicSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(MusicSeekBar seekBar);

        void onStopTrackingTouch(MusicSeekBar seekBar);
    }

    private boolean seekAble = true;
    private boolean tracking;

    public MusicSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(MusicSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                listener.onStartTrackingTouch(MusicSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                listener.onStopTrackingTouch(MusicSeekBar.this);
            }
        });
    }

    /** Play position in percent (0-100); ignored while the user drags. */
    public void setCurrentProgress(float percent) {
        if (!tracking) {
            setProgress(Math.round(percent));
        }
    }

    /** Buffered amount in percent (0-100). */
    public void setSecondProgress(float percent) {
        setSecondaryProgress(Math.round(percent));
    }

    public void setSeekAble(boolean seekAble) {
        this.seekAble = seekAble;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return seekAble && super.onTouchEvent(event);
    }
}
