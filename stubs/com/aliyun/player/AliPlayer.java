// Stand-in for the AliPlayer SDK: a small working replacement that hands playback on to android.media.MediaPlayer.
package com.aliyun.player;

import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;

/** The URL player the factory creates. */
public interface AliPlayer extends IPlayer {

    void setDataSource(UrlSource source);

    void setCacheConfig(CacheConfig config);
}
