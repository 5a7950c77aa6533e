// Stand-in for the AliPlayer SDK: a small working replacement that hands playback on to android.media.MediaPlayer.
package com.aliyun.player.bean;

/** A playback error. */
public class ErrorInfo {
}
