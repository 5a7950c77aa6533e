/*
 * Three playback callbacks: start, completion and a long progress value.
 */
package com.garrenex.ttidiom.play.music;

/**
 * 音乐播放相关监听
 */
public interface OnlyMainActivityPlayProgressListener {
    void startPlay();

    void playComplement();

    void playProgress(long progress);
}
