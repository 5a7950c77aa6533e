package com.garrenex.ttidiom.appcommon.view.seekbar;

/**
 * MusicSeekBar listener with empty methods, so users override only what they need.
 */
public class SeekChangeListenerHelper implements MusicSeekBar.OnSeekChangeListener {

    @Override
    public void onProgressChanged(MusicSeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(MusicSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(MusicSeekBar seekBar) {
    }
}
