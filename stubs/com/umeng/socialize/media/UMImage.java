// Stand-in for the Umeng share SDK: an image given by URL (a share's thumbnail).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
