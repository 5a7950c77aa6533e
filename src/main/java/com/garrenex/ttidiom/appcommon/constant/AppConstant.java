package com.garrenex.ttidiom.appcommon.constant;

import com.garrenex.ttidiom.appcommon.MyApplication;

/**
 * App-private directories, each ending in "/".
 */
public class AppConstant {

    /** Files of the app (recordings, player cache). */
    public static final String LOCAL_PATH = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/";

    /** Cache directory of the app. */
    public static final String CACHE_PATH = MyApplication.getInstance().getCacheDir().getAbsolutePath() + "/";
}
