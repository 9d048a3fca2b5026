/*
 * Shared constants: cache folders under the external storage root, a default avatar address, and
 * permission groups for camera, audio and storage access.
 */
package com.garvalix.bbd.config;

import android.Manifest;
import android.os.Environment;

/**
 * 常量
 */
public class AppConstants {

    /**
     * These paths are built once when the class loads. The apk, img and audio folders sit inside
     * cacheDir and end with a slash, while cacheDir does not. For example, imageDir plus "a.jpg"
     * gives a file directly inside img.
     */
    public final static String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/duoduoju/Cache";
    public final static String apkDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/duoduoju/Cache/apk/";
    public final static String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/duoduoju/Cache/img/";
    public final static String audioDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/duoduoju/Cache/audio/";

    //默认头像
    public static String defaultHeadUrl = "https://cdn.example/sys/register/pic/headInit.jpg";


    /**
     * The arrays differ only in which permissions they bundle; mediaPermissions holds all four
     * that appear across them.
     */
    public final static String[] cameraStoragePermissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public final static String[] audioStoragePermissions = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public final static String[] cameraStorageAllPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    public final static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    public final static String[] mediaPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

}
