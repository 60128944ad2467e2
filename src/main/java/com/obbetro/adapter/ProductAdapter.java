/*
 * Binds a list of product JSON objects to list rows: the row count is the list's size, and each
 * row shows the object's "image" through an ImageLoader and its "title" as text. The constructor
 * stores the list reference in the public products field, so getCount and getView read the list as
 * it stands at each call.
 */
package com.obbetro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.R;
import com.obbetro.utils.ImageLoader;

import java.util.List;

import org.json.JSONObject;

/**
 * Adapter that lists products, each with its image and title.
 */
public final class ProductAdapter extends BaseAdapter {

    private Context context;
    public List<JSONObject> products;
    private ImageLoader imageLoader;

    public ProductAdapter(Context context, List<JSONObject> products) {
        this.context = context;
        this.products = products;
        // One ImageLoader is made per adapter and reused for every row.
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no view is given to reuse; a recycled row keeps its old
        // content, so both fields below are set on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.frag_all_products_adpater, null);
        }

        ImageView productImage = convertView.findViewById(R.id.ivProduct);
        TextView title = convertView.findViewById(R.id.tvProductTitle);
        JSONObject json = products.get(position);

        //load the image here with the help of library
        imageLoader.displayImage(json.optString("image"), productImage);
        // optString returns an empty string for a missing key, so such a row shows no title
        // instead of throwing.
        title.setText(json.optString("title"));

        return convertView;
    }
}
