// Stand-in for the AliPlayer SDK: a small working replacement that hands playback on to android.media.MediaPlayer.
package com.aliyun.player.bean;

/** Kinds of onInfo events. */
public enum InfoCode {
    CurrentPosition, BufferedPosition, CacheSuccess, CacheError
}
