/*
 * Opens a fixed product website in an external browser as soon as its view is created, leaving its
 * own layout on screen.
 */
package com.obbetro.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.a.g;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.R;
import com.obbetro.activity.MainActivity;

public final class WebFragment extends g {
    private MainActivity mainActivity;

    public final View a(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.frag_web, container, false);
        this.mainActivity = (MainActivity) c();
        rootView.findViewById(R.id.webview);
        String url = "www.productsite.example";
        Uri uriUrl = Uri.parse(url);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            uriUrl = Uri.parse("http://" + url);
        }
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchBrowser.setPackage("com.android.chrome");
        // setPackage pins the intent to one browser package; if that app isn't installed nothing
        // resolves and no browser opens.
        if (launchBrowser.resolveActivity(this.mainActivity.getPackageManager()) != null) {
            a(launchBrowser);
        }
        return rootView;
    }
}
