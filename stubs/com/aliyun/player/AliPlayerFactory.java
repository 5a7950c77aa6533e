// Stand-in for the AliPlayer SDK: a small working replacement that hands playback on to android.media.MediaPlayer.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    /** The context is not needed: MediaPlayer takes the URL or path itself. */
    public static AliPlayer createAliPlayer(Context context) {
        return new MediaAliPlayer();
    }
}
