/*
 * Playback callbacks for android MediaPlayer covering start, completion, progress, prepared state
 * and buffer percent.
 */
package com.garrenex.ttidiom.play.music;

import android.media.MediaPlayer;

public interface MusicProgressListener {
    void startPlayMusic();//开始播放音乐

    void playComplement(MediaPlayer mp);

    void playProgress(long ceil);

    void playPrepareOk();

    void bufferAndProgress(MediaPlayer mp, int percent);

}
