/*
 * Robolectric tests of MainActivity's screen switching, read through the fragment held in
 * content_frame. They cover the start screen and menu colours, and going back by left icon and
 * back press with the two-second double-back exit. They also cover the vendor link sent to Chrome
 * with home rebuilt on return, showFragment(2) opening the product site, and the scan entry asking
 * for the camera.
 */
package com.obbetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.obbetro.activity.MainActivity;
import com.obbetro.fragment.AllProductsFragment;
import com.obbetro.fragment.HomeFragment;
import com.obbetro.fragment.ScannerFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class NavigationTest extends AppTestBase {

    private static Object screen(MainActivity activity) {
        // Null when content_frame holds nothing; the instanceof checks below are then false.
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Makes Chrome, as the host would have it, open url. */
    private static void installChrome(String url) {
        // Robolectric's package manager resolves no activity until told to. This entry makes a
        // VIEW intent for exactly url, with the Chrome package set, resolvable; any other url or
        // package stays unresolved.
        ResolveInfo chrome = new ResolveInfo();
        chrome.activityInfo = new ActivityInfo();
        chrome.activityInfo.packageName = "com.android.chrome";
        chrome.activityInfo.name = "Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.android.chrome"), chrome);
    }

    @Test
    public void startShowsHomeWithFirstMenuEntryHighlighted() {
        MainActivity activity = startApp();
        assertTrue(screen(activity) instanceof HomeFragment);
        assertEquals("Obbetro", activity.toolbarTitle.getText().toString());
        int highlighted = activity.getColor(R.color.toolbar_color);
        int white = activity.getColor(R.color.white);
        assertEquals(highlighted, ((TextView) activity.findViewById(R.id.tvMenu1)).getCurrentTextColor());
        assertEquals(white, ((TextView) activity.findViewById(R.id.tvMenu2)).getCurrentTextColor());
        assertEquals(white, ((TextView) activity.findViewById(R.id.tvMenu3)).getCurrentTextColor());
    }

    @Test
    public void backGoesOneScreenBackThenExitsOnSecondTapWithinTwoSeconds() {
        MainActivity activity = startApp();
        activity.findViewById(R.id.moreProduct).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof AllProductsFragment);
        // The left icon returns to home, the same result the first back press gives further down.
        activity.leftIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof HomeFragment);
        activity.findViewById(R.id.moreProduct).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A back press from a screen other than home goes one screen back and shows no toast; the
        // null latest toast proves that.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof HomeFragment);
        assertNull(ShadowToast.getTextOfLatestToast());

        // On home a back press no longer navigates: the first one only toasts and starts the
        // two-second window.
        activity.onBackPressed();
        assertEquals("Tap again to exit.", ShadowToast.getTextOfLatestToast());
        // after the window a back only toasts again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        // Clears the earlier toast, so the next assertion proves that a new toast was shown.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Tap again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second press straight after the toast, inside the window, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vendorSiteOpensInChromeAndHomeIsRebuiltOnReturn() {
        // Registered before the activity is built, so the vendor link click finds Chrome.
        installChrome("http://www.vendor.example");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        activity.findViewById(R.id.moreProduct).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicked from the all-products screen, so home being shown after the resume proves it was
        // rebuilt rather than never left.
        activity.findViewById(R.id.relMenu3).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.chrome", started.getPackage());
        assertEquals("http://www.vendor.example", started.getDataString());

        // Pausing and resuming acts out leaving for the browser and coming back. The idle then
        // runs any fragment change posted during the resume.
        app.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof HomeFragment);
    }

    @Test
    public void webFragmentOpensProductSiteInChrome() {
        installChrome("http://www.productsite.example");
        MainActivity activity = startApp();
        // Called directly with index 2 and a null argument. The test checks only the intent that
        // follows, not which fragment is shown.
        activity.showFragment(2, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.chrome", started.getPackage());
        assertEquals("http://www.productsite.example", started.getDataString());
    }

    @Test
    public void scanMenuOpensScannerAndAsksForCamera() {
        MainActivity activity = startApp();
        // No camera permission is granted in this test, so opening the scanner also requests
        // CAMERA with code 128. ScanTest replies with that same code to
        // onRequestPermissionsResult.
        activity.findViewById(R.id.relMenu2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof ScannerFragment);
        assertEquals(128, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
