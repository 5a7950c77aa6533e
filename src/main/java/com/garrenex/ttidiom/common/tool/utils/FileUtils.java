package com.garrenex.ttidiom.common.tool.utils;

import java.io.File;
import java.util.Locale;

/**
 * File and directory helpers: create, delete, measure.
 */
public class FileUtils {

    /** Makes dir (and its parents) unless it exists; true if it is a directory afterwards. */
    public static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /** Deletes the file at path; true if it is gone afterwards. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** Size of the directory at dirPath, formatted, e.g. "1.25 MB". */
    public static String getCacheSize(String dirPath) {
        return formatSize(getFolderSize(new File(dirPath)));
    }

    /** Bytes in file, or in every file below it when it is a directory. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Deletes everything inside dir, keeping dir itself. */
    public static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    public static String formatSize(long bytes) {
        if (bytes == 0) {
            return "0 MB";
        }
        if (bytes < 1024) {
            return bytes + " B";
        }
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2f KB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2f MB", mb);
        }
        return String.format(Locale.US, "%.2f GB", mb / 1024);
    }
}
