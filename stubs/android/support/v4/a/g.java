// Stand-in for the support library's Fragment (shrunk name g): hands on to android.app.Fragment.
package android.support.v4.a;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Passes the fragment lifecycle on to the platform's android.app.Fragment, which this stub
 * extends, whereas the support library's Fragment extends no platform fragment class; lifecycle
 * calls, child fragments and activity results here therefore follow the platform's Fragment rules
 * rather than the support library's.
 */
public class g extends android.app.Fragment {
    /** The arguments that a(Bundle) sets. */
    public Bundle g_3;
    /** The host activity while attached, else null. */
    public h s;

    public void a(Bundle arguments) {
        g_3 = arguments;
    }

    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void b(Bundle savedInstanceState) {
    }

    public void o() {
    }

    public void p() {
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    public boolean a(MenuItem item) {
        return false;
    }

    public final h c() {
        return (h) getActivity();
    }

    public final Resources d() {
        return getResources();
    }

    public final l e() {
        return new l(getChildFragmentManager());
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        s = (h) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        s = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        o();
    }

    @Override
    public void onResume() {
        super.onResume();
        p();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }
}
