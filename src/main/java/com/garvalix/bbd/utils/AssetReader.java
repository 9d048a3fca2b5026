/*
 * Reads a whole file from the app's assets into a UTF-8 string.
 */
package com.garvalix.bbd.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 下的文本文件
 */
public class AssetReader {

    public String readAsset(Context context, String fileName) {
        // try-with-resources closes the asset stream on success and on failure.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4096-byte chunks until read returns -1, so a file of any length is read
            // whole.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable file gives an empty string, the same result as an empty
            // file.
            return "";
        }
    }
}
