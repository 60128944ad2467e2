/*
 * A holder with a public static instance slot and a constructor that takes a Context and keeps
 * nothing.
 */
package com.obbetro.utils;

import android.content.Context;

/**
 * The product store that MainActivity shares between its instances.
 */
public class ProductStore {

    public static ProductStore instance;

    public ProductStore(Context context) {
    }
}
