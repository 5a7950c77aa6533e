// Stand-in for the AndroidVideoCache library: only the listener interface the app implements.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
