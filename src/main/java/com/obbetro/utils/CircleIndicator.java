/*
 * A row of dot views that follows a ViewPager. setViewPager rebuilds one child for each unit of
 * the adapter's c(), makes this view the pager's page listener and paints the current page. After
 * that, onPageSelected repaints every dot on each page change.
 */
package com.obbetro.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.obbetro.R;

/**
 * One dot a page of a pager, the current page's in the toolbar colour, the others grey.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        // Drops the dots of any earlier pager, so a second call does not append a second row.
        removeAllViews();
        // 8 dp in pixels, truncated by the cast: density 2.0 gives 16 px dots with 8 px margins
        // left and right, and density 1.33 gives 10 px (10.64 cut down).
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().c(); i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // The single-listener setter, so any listener the pager had before is replaced by this
        // view.
        viewPager.setOnPageChangeListener(this);
        // Paints the dots at once; without this call they stay uncoloured until the first page
        // change.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A new oval drawable is built for each dot on every call. A position outside 0 to
            // childCount-1 leaves every dot grey.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? getContext().getColor(R.color.toolbar_color) : Color.LTGRAY);
            getChildAt(i).setBackground(dot);
        }
    }
}
