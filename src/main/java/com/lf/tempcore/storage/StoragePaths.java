/*
 * Builds cache directory paths under the external storage root once, at class initialization; only
 * imagePath is public, and it ends with a slash.
 */
package com.lf.tempcore.storage;

import android.os.Environment;

public class StoragePaths {
    private static final String CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/duoduoju/Cache";

    private static final String DB_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/duoduoju/Cache/db/";

    private static final String APK_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/duoduoju/Cache/apk/";

    public static final String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/duoduoju/Cache/img/";
}
