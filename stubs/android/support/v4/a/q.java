// Stand-in for the support library's FragmentStatePagerAdapter (shrunk name q): each page a
// fragment that a(int) makes, put in the pager's container.
package android.support.v4.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.ViewGroup;

public abstract class q {
    /** Observers of the adapter's data. */
    public final DataSetObservable a = new DataSetObservable();
    /** The pager's own observer, set by ViewPager.setAdapter. */
    public DataSetObserver b;
    private final l manager;

    public q(l manager) {
        this.manager = manager;
    }

    public abstract g a(int position);

    /** The page count. */
    public abstract int c();

    /** Puts the page at position in the container, in place of the one there. */
    public Object a(ViewGroup container, int position) {
        g fragment = a(position);
        // Replaces and commits at once, keeping one page; the support adapter adds pages and
        // commits them in finishUpdate.
        manager.a().a(container.getId(), fragment).e();
        return fragment;
    }

    /** The position of an item whose data changed: -1 unchanged, -2 none. */
    public int d() {
        return -1;
    }

    public Parcelable b() {
        return null;
    }
}
