package com.lf.tempcore.utils.cache;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Sizes and clears cache folders.
 */
public class CacheCleaner {

    /** Deletes everything inside the folder; true when nothing is left in it. */
    public static boolean clearFolder(File folder) {
        if (folder == null || !folder.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = folder.listFiles();
        // listFiles gives null when the folder cannot be listed; that counts as nothing to delete.
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A folder must be emptied first, since File.delete fails on a folder with
                    // content.
                    ok &= clearFolder(child);
                }
                // &= goes on after a failure, so everything deletable goes and the result still
                // reports the failure.
                ok &= child.delete();
            }
        }
        return ok;
    }

    /** Clears the app's internal and external cache folders and the given extra folders. */
    public static void cleanApplicationData(Context context, String... extraDirs) {
        clearFolder(context.getCacheDir());
        // getExternalCacheDir may return null; clearFolder takes null as nothing to clear.
        clearFolder(context.getExternalCacheDir());
        if (extraDirs != null) {
            for (String dir : extraDirs) {
                clearFolder(new File(dir));
            }
        }
    }

    /** Total size in bytes of the files under the folder; 0 when it does not exist. */
    public static long getFolderSize(File folder) throws Exception {
        if (folder == null || !folder.exists()) {
            return 0;
        }
        if (folder.isFile()) {
            return folder.length();
        }
        long size = 0;
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** e.g. "0B", "12.50KB", "3.20MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        // E.g. 12800 bytes gives 12.50KB. Locale.ROOT keeps a dot as the decimal sign.
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.ROOT, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.ROOT, "%.2fMB", mb);
        }
        return String.format(Locale.ROOT, "%.2fGB", mb / 1024.0);
    }
}
