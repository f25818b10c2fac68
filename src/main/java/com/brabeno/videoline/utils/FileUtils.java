package com.brabeno.videoline.utils;

import java.io.File;

/**
 * File helpers of the settings and auth screens.
 */
public class FileUtils {

    /**
     * Deletes every file and folder under path, keeping path itself. A missing path does nothing.
     */
    public static void clearFileWithPath(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearFileWithPath(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    /**
     * Size in bytes of the file at path, 0 when it does not exist.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }
}
