/*
 * Shows a bitmap from a URL on an ImageView. displayImage answers from the static ImageCache when
 * it can. Otherwise it downloads and decodes on the static five-thread pool, caches the bitmap and
 * posts setImageBitmap to the main looper. Cache and pool are made by the first constructor call,
 * so every ImageLoader shares them.
 */
package com.obbetro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images over HTTP on a pool, keeps them in the shared cache and sets them on their views.
 */
public class ImageLoader {

    public static ImageLoader instance;
    public static ImageCache imageCache;
    public static ExecutorService executorService;
    public static Context context;
    public static ProgressBar progressBar;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        // Created only while still null, so later loaders reuse the first cache and pool, and
        // their context goes unused here.
        if (imageCache == null) {
            imageCache = new ImageCache(context);
        }
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(5);
        }
    }

    /** Sets the image at url on imageView; an empty or failing url leaves the view as it is. */
    public void displayImage(final String url, final ImageView imageView) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // A hit is set synchronously on the calling thread, so the view has its bitmap before
        // displayImage returns; ProductsTest depends on this once its server is stopped.
        Bitmap cached = imageCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Every miss submits its own task. At most five run at once and the rest wait in the
        // pool's queue.
        executorService.submit(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for bytes that are not an image; then nothing is cached
                // or shown, just as after an IOException.
                if (bitmap != null) {
                    imageCache.put(url, bitmap);
                    // The bitmap is cached on the pool thread first; the view itself is only
                    // touched on the main thread, through this post.
                    mainHandler.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }
}
