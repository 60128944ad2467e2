/*
 * Application subclass holding app-wide state. It has two static flags that other screens set and
 * read, and per-application lists of product JSON objects and banner image URLs that start empty
 * and are filled during loading.
 */
package com.obbetro.utils;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The app's <code>Application</code>: holds the products that home loads, app-wide.
 */
public class AppApplication extends Application {

    /** Set when the vendor site was opened, so that the next resume rebuilds home. */
    public static boolean returnedFromBrowser = false;
    /** Set by every path out of a scan. */
    public static boolean scanFinished = false;

    public List<JSONObject> productList = new ArrayList<>();
    public ArrayList<String> bannerUrls = new ArrayList<>();
}
