/*
 * Loads a bitmap for a URL, either over HTTP(S) through the shared HttpServiceFactory client or
 * from a local path, on a pool of three threads. Decoded bitmaps are kept in an LRU cache keyed by
 * URL and shown on the main thread, optionally with rounded corners. REQUESTS records the last URL
 * asked for each view, and a finished load is shown only if it still matches, so a recycled view
 * never shows an image asked for earlier. Calls must come from the main thread, since REQUESTS is
 * a plain WeakHashMap that the posted callbacks also read there. Failures are silent and leave the
 * view as it is.
 */
package com.lf.tempcore.tempModule.previewComponments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.lf.tempcore.base.net.HttpServiceFactory;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads images (http(s) URLs or local file paths) into ImageViews off the main thread, with a
 * small memory cache. A view shows only the image of the last URL asked for it.
 */
public final class ImageLoader {
    /**
     * Longest side a decoded bitmap may keep; larger images are downsampled by powers of two in
     * decode.
     */
    private static final int MAX_SIDE = 1024;
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    /** Last URL asked for each view; touched on the main thread only. */
    private static final Map<ImageView, String> REQUESTS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The limit is counted in bytes through sizeOf: 16 MiB holds, for example, four 1024x1024
     * ARGB_8888 bitmaps of 4 MiB each.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ImageLoader() {
    }

    public static void load(String url, ImageView imageView) {
        loadRounded(0, url, imageView);
    }

    /** Same as load, with corners rounded by radiusPx. */
    public static void loadRounded(final int radiusPx, final String url, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // put returns the URL asked for this view before, or null when there was none.
        String previous = REQUESTS.put(imageView, url);
        // A view last asked for another image drops it; one never asked keeps its placeholder.
        if (!TextUtils.isEmpty(previous) && !previous.equals(url)) {
            // The view is cleared at once, before any cache hit or fetch, so it never shows the
            // old image while the new one loads.
            imageView.setImageDrawable(null);
        }
        // A null or empty URL is still recorded, so a load still under way for the previous URL
        // will not be shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap cached = CACHE.get(url);
        // A cache hit is shown right away on the calling thread, with no pool task.
        if (cached != null) {
            show(imageView, cached, radiusPx);
            return;
        }
        // Two requests for the same uncached URL each fetch and decode; the later put replaces the
        // earlier bitmap in the cache.
        EXECUTOR.execute(() -> {
            Bitmap bitmap = fetch(url);
            if (bitmap == null) {
                return;
            }
            CACHE.put(url, bitmap);
            MAIN.post(() -> {
                // Compared on the main thread, where REQUESTS is changed, so the check sees the
                // newest request for this view.
                if (url.equals(REQUESTS.get(imageView))) {
                    show(imageView, bitmap, radiusPx);
                }
            });
        });
    }

    private static void show(ImageView imageView, Bitmap bitmap, int radiusPx) {
        // A radius of zero or less shows the bitmap as is.
        if (radiusPx <= 0) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        // The cache keeps the plain bitmap, so one cached image serves views with different radii.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
        drawable.setCornerRadius(radiusPx);
        imageView.setImageDrawable(drawable);
    }

    private static Bitmap fetch(String url) {
        try {
            byte[] bytes;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Request request = new Request.Builder().url(url).build();
                try (Response response = HttpServiceFactory.getClient().newCall(request).execute()) {
                    ResponseBody body = response.body();
                    // A non-2xx answer or a missing body gives null, and nothing is shown.
                    if (!response.isSuccessful() || body == null) {
                        return null;
                    }
                    bytes = body.bytes();
                }
            } else {
                String path = url.startsWith("file://") ? url.substring(7) : url;
                java.io.File file = new java.io.File(path);
                if (!file.isFile()) {
                    return null;
                }
                bytes = java.nio.file.Files.readAllBytes(file.toPath());
            }
            return decode(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap decode(byte[] bytes) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        int sample = 1;
        // For a 3000x2000 image: 3000 > 1024 gives 2, 1500 > 1024 gives 4, then 750 and 500 fit,
        // so the image is decoded at about 750x500. Bytes that cannot be decoded leave the sizes
        // at -1, so the sample stays 1 and the second decode returns null.
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
