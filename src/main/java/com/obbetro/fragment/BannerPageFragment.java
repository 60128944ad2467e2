/*
 * Shows one banner image inside a pager page, loading it from the URL given to newInstance through
 * the shared ImageLoader. The first page created sets up the loader's static fields, and every
 * later page reuses them.
 */
package com.obbetro.fragment;

import android.os.Bundle;
import android.support.v4.a.g;
import android.support.v4.a.h;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obbetro.R;
import com.obbetro.utils.ImageCache;
import com.obbetro.utils.ImageLoader;

import java.util.concurrent.Executors;

public final class BannerPageFragment extends g {
    private ImageLoader imageLoader;
    private ImageView imageView;

    public static g newInstance(int position, String imageUrl) {
        BannerPageFragment fragment = new BannerPageFragment();
        Bundle bundle = new Bundle();
        // Position is stored one-based, so page 0 is saved as 1.
        bundle.putInt("position", position + 1);
        bundle.putString("url", imageUrl);
        fragment.a(bundle);
        return fragment;
    }

    public final View a(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.frag_view_pager, container, false);
        this.imageView = rootView.findViewById(R.id.ivProduct);
        h activity = c();
        // set up the shared loader on first use
        if (ImageLoader.instance == null) {
            ImageLoader.instance = new ImageLoader(activity);
            ImageLoader.imageCache = new ImageCache(activity);
            // Up to five image loads can run at once on this pool, which all pages share.
            ImageLoader.executorService = Executors.newFixedThreadPool(5);
            ImageLoader.context = activity;
            ImageLoader.progressBar = new ProgressBar(ImageLoader.context, null, android.R.attr.progressBarStyleLarge);
        }
        // Setup is guarded only by the check on instance, so the other static fields are taken as
        // set whenever instance is.
        imageLoader = ImageLoader.instance;
        imageLoader.displayImage(this.g_3.getString("url"), this.imageView);
        return rootView;
    }
    public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }
}
