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
 * Pager adapter that creates one page fragment for each title.
 */
public final class TabPagerAdapter extends q {

    public List<String> titles;
    private ViewPager viewPager;

    public TabPagerAdapter(l fm, ViewPager viewPager, List<String> screenTitles) {
        super(fm);
        this.viewPager = viewPager;
        titles = screenTitles;
    }

    @Override
    public g a(int position) {
        Log.i("Adapter", String.valueOf(position));
        // Each call builds a new fragment from the position and its title, so titles needs an
        // entry for every position below the count or get throws.
        return BannerPageFragment.newInstance(position, titles.get(position));
    }

    @Override
    public int c() {
        // The page count follows the public titles list as it stands at each call.
        return titles.size();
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
