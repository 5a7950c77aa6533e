// Stand-in for the AliPlayer SDK: a small working replacement that hands playback on to android.media.MediaPlayer.
package com.aliyun.player.bean;

/** A playback error, described by MediaPlayer's what/extra codes or the exception it threw. */
public class ErrorInfo {
    private final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
