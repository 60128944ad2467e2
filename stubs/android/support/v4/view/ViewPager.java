// Stand-in for the support library's ViewPager: shows the adapter's pages one at a time.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.a.q;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private q adapter;
    private int current = -1;
    private OnPageChangeListener listener;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(q adapter) {
        this.adapter = adapter;
        adapter.b = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Re-shows the current page on any data change; the support ViewPager instead asks
                // the adapter for each item's position.
                show(Math.max(current, 0));
            }
        };
        show(0);
    }

    public q getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /** An index past the pages clamps to the last one. */
    public void setCurrentItem(int item) {
        if (Math.min(item, adapter.c() - 1) != current) {
            show(item);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void show(int item) {
        int count = adapter.c();
        current = count == 0 ? -1 : Math.min(Math.max(item, 0), count - 1);
        if (current >= 0) {
            adapter.a(this, current);
        }
        if (listener != null) {
            listener.onPageSelected(current);
        }
    }
}
