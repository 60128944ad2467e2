// Stand-in for the support library's FragmentActivity (shrunk name h), also the fragments' host.
package android.support.v4.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class h extends Activity {
    /** The host's context. */
    public final Context c_3 = this;

    public final l e() {
        return new l(getFragmentManager());
    }

    /** Starts an activity whose result goes to the fragment. */
    public final void a(g fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
