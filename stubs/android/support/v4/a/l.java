// Stand-in for the support library's FragmentManager (shrunk name l): hands on to the platform's.
package android.support.v4.a;

import android.app.FragmentManager;

public final class l {
    private final FragmentManager manager;

    l(FragmentManager manager) {
        this.manager = manager;
    }

    public r a() {
        return new r(manager.beginTransaction());
    }

    /** The fragment in the container with this id. */
    public g a(int containerId) {
        return (g) manager.findFragmentById(containerId);
    }

    public void b() {
        manager.popBackStack();
    }

    public int d() {
        return manager.getBackStackEntryCount();
    }
}
