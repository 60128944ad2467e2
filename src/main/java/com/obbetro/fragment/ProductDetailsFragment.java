package com.obbetro.fragment;

import android.os.Bundle;
import android.support.v4.a.g;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.R;
import com.obbetro.activity.MainActivity;
import com.obbetro.utils.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetailsFragment extends g implements View.OnClickListener {
    private MainActivity mainActivity;

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.frag_product_details, container, false);
        this.mainActivity = (MainActivity) c();
        this.mainActivity.leftIcon.setVisibility(View.VISIBLE);
        this.mainActivity.toolbarTitleEnglish.setVisibility(View.GONE);
        this.mainActivity.toolbarTitleLeft.setVisibility(View.VISIBLE);
        this.mainActivity.toolbarTitle.setVisibility(View.GONE);
        this.mainActivity.rightIcon.setVisibility(View.GONE);
        this.mainActivity.toolbarTitleLeft.setText(a(R.string.product_detail));
        Bundle bundle = this.g_3;
        ImageView imageView = rootView.findViewById(R.id.ivProduct);
        TextView titleText = rootView.findViewById(R.id.tvProductTitle);
        TextView detailsText = rootView.findViewById(R.id.tvProductDetails);
        // Without a "data" argument, the image, title and description keep their layout contents.
        if (bundle != null && bundle.containsKey("data")) {
            try {
                JSONObject data = new JSONObject(bundle.getString("data"));
                // A missing "image" key passes an empty string to the loader.
                new ImageLoader(this.s == null ? null : this.s.c_3).displayImage(data.optString("image"), imageView);
                String title = data.optString("title");
                // Removes the two-character text backslash-n, not real line breaks. For example,
                // the text a\nb becomes ab.
                String details = data.optString("description").replace("\\n", "");
                titleText.setText(title);
                detailsText.setText(details);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }
    public final void p() {
        super.p();
    }

    @Override
    public final void onClick(View v) {

    }
}
