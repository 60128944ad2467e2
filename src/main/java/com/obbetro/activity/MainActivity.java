/*
 * Hosts the app's screens in one content frame and drives them from a three-item bottom menu, a
 * left toolbar icon and the back key. Menu clicks call selectMenu to recolour the items, then
 * either call showFragment (home or scanner) or open a web address in the com.android.chrome
 * package. showFragment maps an integer tag to a fragment, and tag 0 is handed to
 * showHomeFragment. The static AppApplication.returnedFromBrowser flag is set before the browser
 * opens, and it makes onResume reset to the home screen once.
 */
package com.obbetro.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.a.g;
import android.support.v4.a.l;
import android.support.v4.a.r;
import android.support.v4.b.a_2;
import android.support.v7.app.c;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetro.R;
import com.obbetro.fragment.AllProductsFragment;
import com.obbetro.fragment.HomeFragment;
import com.obbetro.fragment.ProductDetailsFragment;
import com.obbetro.fragment.ScannerFragment;
import com.obbetro.fragment.WebFragment;
import com.obbetro.utils.AppApplication;
import com.obbetro.utils.ProductStore;

/**
 * Main <code>Activity</code>.
 */
public class MainActivity extends c implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Set by the first back press made while e().d() is zero, and cleared by a posted task 2000 ms
     * later; a second press while it is true falls through to super.onBackPressed.
     */
    boolean exitPending = false;
    private Toolbar toolbar;
    public TextView toolbarTitle, toolbarTitleLeft, toolbarTitleEnglish;
    private TextView menuText1, menuText2, menuText3;
    /**
     * Points at the shared ProductStore.instance, which onCreate creates on first use.
     */
    private ProductStore productStore;

    private ImageView menuIcon1, menuIcon2, menuIcon3;
    public ImageView leftIcon, rightIcon;

    /**
     * SRC_ATOP keeps the icon's shape and paints its visible pixels in one colour: toolbar_color
     * when selected, white otherwise. Both branches load the same resource, so only the colour
     * differs.
     */
    private void tintMenuIcon(ImageView iconView, int resourceIconId, boolean isSelected) {
        Drawable icon = null;
        if (isSelected) {
            icon = a_2.a(this, resourceIconId);
            icon.setColorFilter(a_2.c(this, R.color.toolbar_color),
                    PorterDuff.Mode.SRC_ATOP);

        } else {
            icon = a_2.a(this, resourceIconId);
            icon.setColorFilter(a_2.c(this, R.color.white),
                    PorterDuff.Mode.SRC_ATOP);
        }
        iconView.setImageDrawable(icon);

    }

    /**
     * Calls fragmentManager.b() for as many turns as the loop runs against d(), then places a new
     * HomeFragment with null arguments in content_frame; unlike showFragment, it calls no b() on
     * the transaction.
     */
    private void showHomeFragment() {
        l fragmentManager = e();
        for (int i = 0; i < fragmentManager.d(); ++i) {
            fragmentManager.b();
        }
        g fragment = new HomeFragment();
        fragment.a((Bundle) null);
        r fragmentTransaction = fragmentManager.a();
        fragmentTransaction.a(R.id.content_frame, fragment).d();

    }

    /**
     * Maps tag 0 to the home screen and 1 to ScannerFragment with no arguments. Tags 2, 3 and 4
     * map to WebFragment, AllProductsFragment and ProductDetailsFragment with the caller's bundle,
     * and any other tag leaves fragment null and does nothing. For example, showFragment(3, b)
     * places an AllProductsFragment carrying b in content_frame.
     */
    public final void showFragment(int fragmentTag, Bundle bundle) {

        g fragment = null;
        switch (fragmentTag) {
            case 0:
                showHomeFragment();
                break;
            case 1:
                fragment = new ScannerFragment();
                fragment.a((Bundle) null);
                break;
            case 2:
                fragment = new WebFragment();
                fragment.a(bundle);
                break;
            case 3:
                fragment = new AllProductsFragment();
                fragment.a(bundle);
                break;
            case 4:
                fragment = new ProductDetailsFragment();
                fragment.a(bundle);
                break;

        }
        if (fragment != null) {
            r fragmentTransaction;
            if (fragmentTag == 0) {
                fragmentTransaction = e().a();
                fragmentTransaction.a();
                fragmentTransaction.a(fragment);
                fragmentTransaction.d();
            } else {

                // Each non-home fragment goes into content_frame, with b() called on the
                // transaction before d().
                fragmentTransaction = e().a();
                fragmentTransaction.a();
                fragmentTransaction.a(R.id.content_frame, fragment);
                fragmentTransaction.b();
                fragmentTransaction.d();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The store is created once, with this activity as its context, and reused when the
        // activity is recreated while the static field is still set.
        if (ProductStore.instance == null) {
            ProductStore.instance = new ProductStore(this);
        }
        productStore = ProductStore.instance;

        toolbar = findViewById(R.id.toolBar);
        toolbarTitle = findViewById(R.id.toolbar_title);

        toolbarTitleLeft = findViewById(R.id.toolbar_title_left);
        toolbarTitleEnglish = findViewById(R.id.toolbar_title_left_english);
        leftIcon = findViewById(R.id.ivLeft);
        rightIcon = findViewById(R.id.ivRight);
        // All three menu rows report to this activity's onClick, which tells them apart by view
        // id.
        findViewById(R.id.relMenu1).setOnClickListener(this);
        findViewById(R.id.relMenu2).setOnClickListener(this);
        findViewById(R.id.relMenu3).setOnClickListener(this);
        menuText1 = findViewById(R.id.tvMenu1);
        menuText2 = findViewById(R.id.tvMenu2);
        menuText3 = findViewById(R.id.tvMenu3);
        menuIcon1 = findViewById(R.id.ivMenu1);
        menuIcon2 = findViewById(R.id.ivMenu2);
        menuIcon3 = findViewById(R.id.ivMenu3);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment now in content_frame decides the left icon's action. For
                // AllProductsFragment, ProductDetailsFragment and ScannerFragment it calls
                // e().b(); on HomeFragment, WebFragment or an empty frame it does nothing.
                g currentFragment = e().a(R.id.content_frame);

                if (currentFragment instanceof HomeFragment) {
                    // already on the home screen, nothing to go back to
                } else if (currentFragment instanceof AllProductsFragment) {
                    e().b();
                } else if (currentFragment instanceof ProductDetailsFragment) {
                    e().b();
                } else if (currentFragment instanceof ScannerFragment) {
                    e().b();
                }
            }
        });
        // Home is shown only on a fresh start, not when the activity is rebuilt from saved state.
        if (savedInstanceState == null) {
            showFragment(0, null);
        }

    }

    /**
     * Reloads all three labels from their string resources and resets labels and icons to white,
     * then paints only item id in toolbar_color; an id other than 1, 2 or 3 leaves every item
     * white. For example, selectMenu(2) leaves items 1 and 3 white and tints menuText2 and
     * menuIcon2.
     */
    public final void selectMenu(int id) {
        menuText1.setText(getResources().getString(R.string.Menu1));
        menuText2.setText(getResources().getString(R.string.Menu2));
        menuText3.setText(getResources().getString(R.string.Menu3));
        menuText1.setTextColor(a_2.c(this, R.color.white));
        menuText2.setTextColor(a_2.c(this, R.color.white));
        menuText3.setTextColor(a_2.c(this, R.color.white));

        if (id == 1) {
            menuText1.setTextColor(a_2.c(this, R.color.toolbar_color));
        } else if (id == 2) {
            menuText2.setTextColor(a_2.c(this, R.color.toolbar_color));
        } else if (id == 3) {
            menuText3.setTextColor(a_2.c(this, R.color.toolbar_color));
        }

        tintMenuIcon(menuIcon1, R.mipmap.menu_unpressed1, false);
        tintMenuIcon(menuIcon2, R.mipmap.menu_unpressed2, false);
        tintMenuIcon(menuIcon3, R.mipmap.menu_unpressed3, false);

        if (id == 1) {
            tintMenuIcon(menuIcon1, R.mipmap.menu_unpressed1, true);
        } else if (id == 2) {
            tintMenuIcon(menuIcon2, R.mipmap.menu_unpressed2, true);
        } else if (id == 3) {
            tintMenuIcon(menuIcon3, R.mipmap.menu_unpressed3, true);
        }

    }

    @Override
    public void onBackPressed() {
        // With a count of 0, the first press only shows the toast and arms exitPending. A second
        // press within 2000 ms calls super.onBackPressed, and a press after that shows the toast
        // and arms the flag again.
        int count = e().d();
        if (count > 0) {
            e().b();
        } else if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Tap again to exit.", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relMenu1:
                selectMenu(1);
                showFragment(0, null);
                break;
            case R.id.relMenu2:
                selectMenu(2);
                showFragment(1, null);
                break;
            case R.id.relMenu3:
                selectMenu(3);
                String url = "www.vendor.example";
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                Intent intentLink = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intentLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // setPackage limits the intent to com.android.chrome; if that package has no
                // matching activity, resolveActivity returns null and nothing opens.
                intentLink.setPackage("com.android.chrome");
                // The flag is set before the check, so it stays true even when no browser starts,
                // and the next onResume still resets to home.
                AppApplication.returnedFromBrowser = true;
                if (intentLink.resolveActivity(getPackageManager()) != null) {
                    startActivity(intentLink);
                }

                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag after showHomeFragment means one browser trip resets the screen only
        // once.
        if (AppApplication.returnedFromBrowser) {
            showHomeFragment();
            AppApplication.returnedFromBrowser = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 128:
                // Request 128 opens ScannerActivityZxing only when exactly one result came back
                // and it was granted; a denial does nothing.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent readIntent = new Intent(this, ScannerActivityZxing.class);
                    startActivity(readIntent);
                }
                break;
            default:
                Log.e(TAG, "Unrecognized permission result");
                break;
        }
    }
}
