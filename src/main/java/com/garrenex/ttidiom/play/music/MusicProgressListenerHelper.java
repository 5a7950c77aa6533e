/*
 * Empty implementation of MusicProgressListener in which every method does nothing, so a subclass
 * overrides only the callbacks it needs.
 */
package com.garrenex.ttidiom.play.music;

import android.media.MediaPlayer;

public class MusicProgressListenerHelper implements MusicProgressListener {
    @Override
    public void startPlayMusic() {

    }

    @Override
    public void playComplement(MediaPlayer mp) {

    }

    @Override
    public void playProgress(long ceil) {

    }

    @Override
    public void playPrepareOk() {

    }

    @Override
    public void bufferAndProgress(MediaPlayer mp, int percent) {

    }
}
