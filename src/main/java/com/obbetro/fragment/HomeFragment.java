/*
 * Builds the home screen: a banner pager that rotates every three seconds and a link to the full
 * product list. The first time it opens with no products stored, it requests the product list,
 * stores all products and up to three banner image URLs on the application, then fills the pager
 * through updateBanners. Later openings reuse the stored data without a request. The rotation is a
 * self-reposting handler task that o() stops by clearing the handler.
 */
package com.obbetro.fragment;

import android.os.Handler;
import android.support.v4.a.g;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.i;
import com.a.a.a.j;
import com.a.a.m;
import com.a.a.o;
import com.a.a.r;
import com.obbetro.R;
import com.obbetro.activity.MainActivity;
import com.obbetro.adapter.TabPagerAdapter;
import com.obbetro.utils.AppApplication;
import com.obbetro.utils.CircleIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeFragment extends g implements View.OnClickListener {
    private TextView moreProductText;
    private MainActivity mainActivity;
    Handler handler = new Handler();
    /**
     * Collects banner URLs for one response and is cleared at the start of each response.
     */
    ArrayList<String> bannerImages = new ArrayList<>();
    AppApplication app;
    ViewPager viewPager;
    private CircleIndicator indicator;
    private TabPagerAdapter bannerAdapter;
    private ImageView moreImage;

    /**
     * Copies the application's banner URLs into the adapter, tells the pager they changed, and
     * rebinds the indicator to the pager so it picks up the new pages. It needs bannerAdapter,
     * app, viewPager and indicator, so it may only run after a() has assigned them.
     */
    final void updateBanners() {
        bannerAdapter.imageUrls.clear();
        bannerAdapter.imageUrls.addAll(app.bannerUrls);
        // notify the pager's observers that the data changed
        synchronized (bannerAdapter) {
            if (bannerAdapter.b != null) {
                bannerAdapter.b.onChanged();
            }
        }
        bannerAdapter.a.notifyChanged();
        indicator.setViewPager(viewPager);
    }

    public final View a(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.frag_main, container, false);
        mainActivity = (MainActivity) c();
        app = (AppApplication) mainActivity.getApplication();
        mainActivity.leftIcon.setVisibility(View.GONE);
        mainActivity.toolbarTitleEnglish.setVisibility(View.GONE);
        mainActivity.toolbarTitleLeft.setVisibility(View.GONE);
        mainActivity.toolbarTitle.setVisibility(View.VISIBLE);
        mainActivity.rightIcon.setVisibility(View.GONE);
        mainActivity.toolbarTitle.setText(a(R.string.app_name));
        mainActivity.selectMenu(1);
        viewPager = rootView.findViewById(R.id.pager);
        moreProductText = rootView.findViewById(R.id.moreProduct);
        moreImage = rootView.findViewById(R.id.ivMore);
        indicator = rootView.findViewById(R.id.indicator);
        // Starts with an empty URL list, which updateBanners fills.
        bannerAdapter = new TabPagerAdapter(e(), viewPager, new ArrayList<String>());
        viewPager.setAdapter(bannerAdapter);
        moreProductText.setOnClickListener(this);
        // A non-empty product list means an earlier response was stored below, so no request is
        // made and the stored banner URLs are shown.
        if (app.productList.size() > 0) {
            updateBanners();
        } else {
            i request = new i(0, "https://api.example/Scanning_APP/Scan/Pro_Details.php", new m.b() {
                @Override
                public final void a(Object o) {
                    String response = (String) o;
                    bannerImages.clear();
                    ArrayList<JSONObject> products = new ArrayList<>();
                    try {
                        JSONObject res = new JSONObject(response);
                        // Only flag "1" stores anything; any other flag leaves the product list
                        // empty, so the next opening requests again.
                        if (res.optString("flag").equals("1")) {
                            JSONArray jsonArray = res.getJSONArray("pro-data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                products.add(jsonObject);
                                // Banners come from the products at indexes 2, 5 and 8, at most
                                // three; for example 7 products yield two banners, from indexes 2
                                // and 5, and 2 products yield none.
                                if (bannerImages.size() < 3) {
                                    if (i == 2) {
                                        bannerImages.add(jsonObject.getString("image"));
                                    } else if (i == 5) {
                                        bannerImages.add(jsonObject.getString("image"));
                                    } else if (i == 8) {
                                        bannerImages.add(jsonObject.getString("image"));
                                    }
                                }
                            }
                            // Appended to the application's banner list rather than replacing it;
                            // updateBanners then copies that whole list.
                            app.bannerUrls.addAll(bannerImages);
                            app.productList = products;
                            updateBanners();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new m.a_2() {
                @Override
                public final void a(r volleyError) {
                    // When the error carries response bytes they are read as JSON and its "error"
                    // field is shown; otherwise only an error of type com.a.a.j shows the
                    // Internet_Error message, and other errors show nothing.
                    if (volleyError.a != null && volleyError.a.b != null) {
                        r responseError = new r(new String(volleyError.a.b));
                        try {
                            JSONObject obj = new JSONObject(responseError.getMessage());
                            Toast.makeText(c(), obj.optString("error"), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (volleyError instanceof com.a.a.j) {
                        Toast.makeText(c(), d().getString(R.string.Internet_Error), Toast.LENGTH_LONG).show();
                    }
                }
            });
            request.j = new o() {
                @Override
                public final int a() {
                    return 50000;
                }

                @Override
                public final void a(r volleyError) {

                }

                @Override
                public final int b() {
                    return 50000;
                }
            };
            if (c() != null) j.a(c()).a(request);
        }
        handler.postDelayed(new Runnable() {
            // The counter lives in this task and survives between runs: items 0, 1, 2, 0 and so
            // on, 3000 ms apart, with the first change 3000 ms after creation.
            int position = 0;

            @Override
            public final void run() {
                viewPager.setCurrentItem(position);
                position++;
                if (position > 2) position = 0;
                handler.postDelayed(this, 3000);
            }
        }, 3000);
        return rootView;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Only the more-products text is registered with this listener; it opens screen 3 with no
        // arguments.
        if (id != R.id.moreProduct) return;
        mainActivity.showFragment(3, null);
    }

    public final void p() {
        super.p();
    }

    public final void o() {
        super.o();
        // Clears every pending post on the handler, which ends the rotation because each run
        // continues only by reposting itself.
        handler.removeCallbacksAndMessages(null);
    }
}
