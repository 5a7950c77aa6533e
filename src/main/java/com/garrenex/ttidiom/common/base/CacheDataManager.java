package com.garrenex.ttidiom.common.base;

import android.content.Context;

import com.garrenex.ttidiom.common.tool.utils.FileUtils;

import java.io.File;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class CacheDataManager {

    private static final CacheDataManager instance = new CacheDataManager();

    public static CacheDataManager init() {
        return instance;
    }

    /** Total size of both cache directories, formatted, e.g. "1.25 MB". */
    public String getTotalCacheSize(Context context) {
        long size = FileUtils.getFolderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += FileUtils.getFolderSize(external);
        }
        return FileUtils.formatSize(size);
    }

    /** Deletes everything inside both cache directories. */
    public void clearAllCache(Context context) {
        FileUtils.deleteContents(context.getCacheDir());
        FileUtils.deleteContents(context.getExternalCacheDir());
    }
}
