/*
 * Playback callbacks that PlayManager and PlayMainPageManager deliver through their handlers,
 * passing the AliPlayer on completion and on buffer updates.
 */
package com.garrenex.ttidiom.play.music;

import com.aliyun.player.AliPlayer;

public interface MusicPlayRelevantListener {
    void startPlayMusic();//开始播放音乐

    void playComplete(AliPlayer mediaPlayer);//播放结束

    void playProgress(long progress);//每秒记录当前进度

    void playPrepareOk();//准备好

    void againPlay();

    void bufferAndProgress(AliPlayer mediaPlayer, long percent);//对当前缓冲进度的提供

}
