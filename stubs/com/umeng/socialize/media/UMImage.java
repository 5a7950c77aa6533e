// Stand-in for the Umeng share SDK: an image given by URL (a share's thumbnail).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
