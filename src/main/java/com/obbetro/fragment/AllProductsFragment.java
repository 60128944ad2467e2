/*
 * Lists the products held in the application's shared product list and, on a tap, asks
 * MainActivity to show screen 4 with that product's JSON. On creation it also switches the toolbar
 * to the left-aligned title with the left icon visible. The list is copied each time the view is
 * built, so products stored later appear only when the view is rebuilt.
 */
package com.obbetro.fragment;

import android.os.Bundle;
import android.support.v4.a.g;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obbetro.R;
import com.obbetro.activity.MainActivity;
import com.obbetro.adapter.ProductAdapter;
import com.obbetro.utils.AppApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AllProductsFragment extends g implements View.OnClickListener {
    private MainActivity mainActivity;
    private ProductAdapter adapter;

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
       View rootView = inflater.inflate(R.layout.frag_all_products, container, false);
        this.mainActivity = (MainActivity) c();
        // These toolbar settings match those in ProductDetailsFragment, so moving between the two
        // leaves the header unchanged.
        this.mainActivity.leftIcon.setVisibility(View.VISIBLE);
        this.mainActivity.toolbarTitleEnglish.setVisibility(View.GONE);
        this.mainActivity.toolbarTitleLeft.setVisibility(View.VISIBLE);
        this.mainActivity.toolbarTitle.setVisibility(View.GONE);
        this.mainActivity.rightIcon.setVisibility(View.GONE);
        this.mainActivity.toolbarTitleLeft.setText(a(R.string.all_product));
        ListView listView = rootView.findViewById(R.id.listView);
        this.adapter = new ProductAdapter(c(), new ArrayList<>());
        listView.setAdapter(this.adapter);
        AppApplication application = (AppApplication) c().getApplication();
        // HomeFragment replaces this list after a successful product fetch, so the rows shown come
        // from the last such fetch.
        List<JSONObject> productList = application.productList;
        this.adapter.products.clear();
        this.adapter.products.addAll(productList);
        this.adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject jsonObject = adapter.products.get(position);
                Bundle args = new Bundle();
                // The JSON travels as a string under "data", the same key ProductDetailsFragment
                // parses from its bundle.
                args.putString("data", jsonObject.toString());
                mainActivity.showFragment(4, args);
            }
        });
        return rootView;
    }
    public final void p() {
        super.p();
    }

    @Override
    public final void onClick(View v) {

    }
}
