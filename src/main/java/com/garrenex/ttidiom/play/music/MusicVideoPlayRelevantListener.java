/*
 * The same playback callbacks as MusicPlayRelevantListener, but for android MediaPlayer and with
 * an int buffer percent.
 */
package com.garrenex.ttidiom.play.music;

import android.media.MediaPlayer;

public interface MusicVideoPlayRelevantListener {
    void startPlayMusic();//开始播放音乐

    void playComplete(MediaPlayer mediaPlayer);//播放结束

    void playProgress(long progress);//每秒记录当前进度

    void playPrepareOk();//准备好

    void againPlay();

    void bufferAndProgress(MediaPlayer mediaPlayer, int percent);//对当前缓冲进度的提供

}
