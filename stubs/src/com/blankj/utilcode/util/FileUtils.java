// Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode.util): directory cleanup.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes everything inside the directory, keeping the directory itself. */
    public static boolean deleteFilesInDir(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File[] files = new File(dirPath).listFiles();
        boolean ok = true;
        if (files != null) {
            for (File f : files) {
                ok &= delete(f);
            }
        }
        return ok;
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        return f.delete();
    }
}
