/*
 * On the instance side, getTakePhotoIntent creates an empty file with a timestamped name in the
 * folder, remembers its name and path, and returns a camera intent that writes to that file
 * through a FileProvider URI. Once the camera returns, getCameraFilePath gives that file. The
 * static compressImage shrinks an image in two stages and writes it as JPEG. It falls back to the
 * source path at every failure point.
 */
package com.lf.tempcore.tempModule.takePhoto.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.lf.tempcore.tempApplication.TempApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera capture into a file of a given folder, and image compression.
 */
public class TakePhotoHelper {
    private final File dir;
    private String photoName;
    private String cameraFilePath;

    public TakePhotoHelper(File dir) {
        this.dir = dir;
    }

    /** Camera intent whose picture is written to a new file in the folder. */
    public Intent getTakePhotoIntent() throws IOException {
        // A folder that cannot be created raises IOException, so no intent is returned.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        photoName = newPhotoName();
        File file = new File(dir, photoName);
        // The empty target file is created before the camera app writes into it.
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        cameraFilePath = file.getAbsolutePath();
        Context context = TempApplication.getInstance();
        // The authority is the app's package name plus ".fileprovider"; the URI comes from the
        // application context.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write to the content URI and read from it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public String getCameraFilePath() {
        return cameraFilePath;
    }

    /** Name of the last camera file, or a new one when no picture was taken yet. */
    public String getPhotoName() {
        if (photoName == null) {
            photoName = newPhotoName();
        }
        return photoName;
    }

    private static String newPhotoName() {
        // The millisecond part keeps captures within the same second distinct. Locale.ROOT keeps
        // the date digits in ASCII.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ROOT).format(new Date()) + ".jpg";
    }

    /**
     * Scales the image down to fit maxWidth x maxHeight and writes it as JPEG to destDir/fileName.
     * Returns the new file's path, or the source path when the image cannot be read or written.
     */
    public static String compressImage(String srcPath, String destDir, String fileName, int maxWidth, int maxHeight) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This first pass reads only the image dimensions, without allocating pixels. An
        // unreadable file leaves them at 0 or below.
        BitmapFactory.decodeFile(srcPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return srcPath;
        }
        int sample = 1;
        // The sample size doubles while half the current sampled size still reaches either limit.
        // For 4000x3000 with 1000x1000: 2000 ≥ 1000 gives 2, 1000 ≥ 1000 gives 4, then 500 and 375
        // stop the loop. Sample 4 decodes at about 1000x750.
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        // Exact scaling after the power-of-two decode, never enlarging. For 3000x3000 with
        // 1000x800: sample 2 decodes 1500x1500, and scale = min(0.667, 0.533) = 0.533 gives
        // 800x800.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            // The unscaled bitmap is freed as soon as the scaled copy exists.
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return srcPath;
        }
        File out = new File(dir, fileName);
        try (OutputStream os = new FileOutputStream(out)) {
            // Encodes as JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            return srcPath;
        } finally {
            // Runs after a successful write and after a failed one alike, since only the path is
            // returned.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    public static Uri toUri(File file) {
        return Uri.fromFile(file);
    }
}
