/*
 * Robolectric tests of product loading against ProductServer. Home fills
 * AppApplication.productList and bannerUrls and builds the banner pager with its dots, and a
 * second visit to home does not reload. Load failures turn into toasts. The all-products list
 * shows rows and caches their images, and a row tap opens that product's details.
 */
package com.obbetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetro.activity.MainActivity;
import com.obbetro.utils.AppApplication;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProductsTest extends AppTestBase {

    private static AppApplication app(MainActivity activity) {
        return (AppApplication) activity.getApplication();
    }

    private static MainActivity startLoaded() throws InterruptedException {
        MainActivity activity = startApp();
        // Loading is asynchronous; waitFor drains the main looper until the list has entries and
        // fails after 10 s.
        waitFor(() -> app(activity).productList.size() > 0);
        return activity;
    }

    private static ListView openAllProducts(MainActivity activity) {
        activity.findViewById(R.id.moreProduct).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.listView);
        // Lays the list out at 480x2000 px so that it creates row views. getChildAt, used by the
        // tests, sees only rows that exist as views.
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void homeLoadsProductsAndBannersOfProducts258() throws Exception {
        MainActivity activity = startLoaded();
        AppApplication app = app(activity);
        // Nine products. The banners are the images at indexes 2, 5 and 8, every third product
        // starting from the third, in that order.
        assertEquals(9, app.productList.size());
        assertEquals(Arrays.asList(app.productList.get(2).getString("image"), app.productList.get(5).getString("image"),
                app.productList.get(8).getString("image")), app.bannerUrls);
        ViewPager pager = activity.findViewById(R.id.pager);
        // One dot per banner: three banners give three indicator children, as
        // CircleIndicator.setViewPager builds them.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.indicator)).getChildCount());
        // the banner page shows product 2's image
        waitFor(() -> ((ImageView) pager.findViewById(R.id.ivProduct)).getDrawable() != null);
        // After six seconds of looper time with no swipe, the pager is on page 1 instead of page
        // 0, so it advanced on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void secondVisitToHomeReusesTheList() throws Exception {
        MainActivity activity = startLoaded();
        // With the server stopped, any reload would fail and toast. No toast and three dots show
        // that home was rebuilt from the lists already held in AppApplication.
        server.stop(0);
        activity.findViewById(R.id.relMenu1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A real sleep gives a request running on another thread time to fail; the second idle
        // would then deliver its toast.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.indicator)).getChildCount());
    }

    @Test
    public void loadErrorsToastTheServersErrorOrNoConnection() throws Exception {
        // Set before startApp, with /missing added to the base. The expected toast repeats the
        // server's error text verbatim, including the load path Scanning_APP/Scan/Pro_Details.php
        // under that base.
        System.setProperty("product.server", serverUrl + "/missing");
        startApp();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No such page: /missing/Scanning_APP/Scan/Pro_Details.php", ShadowToast.getTextOfLatestToast());

        // With the server stopped the connection fails, and the toast is the app's Internet_Error
        // string instead of a server message.
        server.stop(0);
        // Without this reset, waitFor would return at once on the toast left over from the first
        // start.
        ShadowToast.reset();
        System.setProperty("product.server", serverUrl);
        MainActivity activity = startApp();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.Internet_Error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allProductsListsImageAndTitleAndCachesTheImage() throws Exception {
        MainActivity activity = startLoaded();
        ListView list = openAllProducts(activity);
        assertEquals(activity.getString(R.string.all_product), activity.toolbarTitleLeft.getText().toString());
        assertEquals(View.VISIBLE, activity.leftIcon.getVisibility());
        assertEquals(9, list.getCount());
        View row = list.getChildAt(0);
        // Row 0 shows product 0, so the list keeps productList's order; the image check further
        // down relies on the same index.
        assertEquals("Herbal Shampoo", ((TextView) row.findViewById(R.id.tvProductTitle)).getText().toString());
        ImageView image = row.findViewById(R.id.ivProduct);
        // Waiting for the row image also means the downloaded bitmap has been put into the static
        // ImageCache.
        waitFor(() -> image.getDrawable() != null);

        // shown again with the server gone: only the cache can answer
        server.stop(0);
        // A fresh ImageLoader shares the static cache, and a hit is set synchronously, so the
        // drawable is there at once without idling the looper.
        ImageView again = new ImageView(activity);
        new com.obbetro.utils.ImageLoader(activity).displayImage(app(activity).productList.get(0).getString("image"), again);
        assertNotNull(again.getDrawable());
    }

    @Test
    public void tappingARowOpensItsDetails() throws Exception {
        MainActivity activity = startLoaded();
        ListView list = openAllProducts(activity);
        // Position 2 with id 0 goes to the list's item click handler as if the third row were
        // tapped, so the details must be those of the third product.
        list.performItemClick(list.getChildAt(2), 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.product_detail), activity.toolbarTitleLeft.getText().toString());
        assertEquals("Vitamin C Serum", ((TextView) activity.findViewById(R.id.tvProductTitle)).getText().toString());
        assertEquals("Brightening serum.Apply at night.", ((TextView) activity.findViewById(R.id.tvProductDetails)).getText().toString());
        // The detail image arrives from a download, so it is waited for rather than checked at
        // once.
        waitFor(() -> ((ImageView) activity.findViewById(R.id.ivProduct)).getDrawable() != null);
    }
}
