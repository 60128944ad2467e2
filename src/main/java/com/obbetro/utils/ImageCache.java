/*
 * An LruCache of bitmaps keyed by URL. Because sizeOf is not overridden, each entry counts as 1,
 * so a 51st entry evicts the least recently used one.
 */
package com.obbetro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The downloaded images by URL, the 50 used last.
 */
public class ImageCache extends LruCache<String, Bitmap> {

    public ImageCache(Context context) {
        super(50);
    }
}
