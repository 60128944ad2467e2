package com.obbetro.adapter;

import android.os.Parcelable;
import android.support.v4.a.g;
import android.support.v4.a.l;
import android.support.v4.a.q;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;

import com.obbetro.fragment.BannerPageFragment;

import java.util.List;

/**
 * Pager adapter that creates one page fragment for each image URL.
 */
public final class TabPagerAdapter extends q {

    public List<String> imageUrls;
    private ViewPager viewPager;

    public TabPagerAdapter(l fm, ViewPager viewPager, List<String> imageUrls) {
        super(fm);
        this.viewPager = viewPager;
        this.imageUrls = imageUrls;
    }

    @Override
    public g a(int position) {
        Log.i("Adapter", String.valueOf(position));
        // Each call builds a new fragment from the position and its image URL, so imageUrls needs
        // an entry for every position below the count or get throws.
        return BannerPageFragment.newInstance(position, imageUrls.get(position));
    }

    @Override
    public int c() {
        // The page count follows the public imageUrls list as it stands at each call.
        return imageUrls.size();
    }

    @Override
    public Object a(ViewGroup container, int position) {
        return super.a(container, position);
    }

    @Override
    public int d() {
        // -2 is the pager's "position none" value, so pages get recreated
        return -2;
    }

    @Override
    public Parcelable b() {
        return null;
    }
}
