/*
 * Callbacks for android MediaPlayer playback: start, completion, a progress value, prepared state,
 * and buffer percent with its player.
 */
package com.garrenex.ttidiom.play.music;

import android.media.MediaPlayer;

public interface LockMusicProgressListener {
    void startPlayMusic();

    void playComplement(MediaPlayer mp);

    void playProgress(long ceil);

    void playPrepareOk();

    void bufferAndProgress(MediaPlayer mp, int percent);
}
