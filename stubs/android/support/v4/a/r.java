// Stand-in for the support library's FragmentTransaction (shrunk name r): hands on to the platform's.
package android.support.v4.a;

import android.app.FragmentTransaction;

public final class r {
    private final FragmentTransaction transaction;

    r(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public r a() {
        return this;
    }

    /** Adds the fragment without a container. */
    public r a(g fragment) {
        transaction.add(fragment, null);
        return this;
    }

    /** Puts the fragment in the container in place of the one there. */
    public r a(int containerId, g fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public r b() {
        transaction.addToBackStack(null);
        return this;
    }

    public int d() {
        return transaction.commit();
    }

    /** Commits even after the host's state was saved. */
    public int e() {
        return transaction.commitAllowingStateLoss();
    }
}
