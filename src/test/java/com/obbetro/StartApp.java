/*
 * A manual entry point with one JUnit test. It starts MainActivity under Robolectric through
 * AppTestBase.startApp and waits up to 10 s for products, failing if none arrive. It then prints
 * the toolbar title, the three menu labels, the pager adapter's c() and the product count. It
 * starts no server itself, so it talks to whatever server the product.server property names.
 */
package com.obbetro;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obbetro.activity.MainActivity;
import com.obbetro.utils.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric against the product server that -Dproduct.server names, and
 * prints its home screen. Surefire's default patterns skip it: mvn -q test -Dtest=StartApp ...
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppTestBase.startApp();
        AppApplication app = (AppApplication) activity.getApplication();
        AppTestBase.waitFor(() -> !app.productList.isEmpty());
        System.out.println("Toolbar: " + activity.toolbarTitle.getText());
        System.out.println("Menu: " + ((TextView) activity.findViewById(R.id.tvMenu1)).getText() + " | "
                + ((TextView) activity.findViewById(R.id.tvMenu2)).getText() + " | "
                + ((TextView) activity.findViewById(R.id.tvMenu3)).getText());
        System.out.println("Banners: " + ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().c());
        System.out.println("Products: " + app.productList.size());
    }
}
