/*
 * Checks whether files exist, reads their size and turns byte counts into text with a unit.
 */
package com.jaldevex.duke.utils.io;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The size in bytes, -1 when there is no such file.
     */
    public static long getFileSizeB(String path) {
        File file = new File(path);
        // A directory and a missing path both give -1.
        return file.isFile() ? file.length() : -1;
    }

    public static String byte2FitMemorySize(long size) {
        // Units step at 1024: 1536 bytes gives 1.50KB, with the decimal mark of the default
        // locale; a -1 from getFileSizeB lands here as -1B.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", size / 1024.0 / 1024);
        }
        return String.format(Locale.getDefault(), "%.2fGB", size / 1024.0 / 1024 / 1024);
    }
}
