/*
 * Shows the success screen for a verified product, filling its text views from the product JSON
 * that ScannerFragment passes as the "data" extra.
 */
package com.obbetro.activity.validations;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.c;
import android.widget.TextView;

import com.obbetro.R;
import com.obbetro.utils.AppApplication;

import org.json.JSONObject;

public class ValidActivity extends c {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valid_voucher);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Black.ttf");
        TextView tvOrizanal = findViewById(R.id.tvOrizanal);
        TextView tvProductName = findViewById(R.id.tvProductName);
        TextView tvBatchNumber = findViewById(R.id.tvBatchNumber);
        TextView tvExp = findViewById(R.id.tvExp);
        TextView tvValideted = findViewById(R.id.tvValideted);
        TextView tvNme = findViewById(R.id.tvNme);
        // Set before any parsing so the scan counts as finished even if the JSON below fails.
        AppApplication.scanFinished = true;
      try {
          tvOrizanal.setTypeface(typeface);
          tvProductName.setTypeface(typeface);
          tvBatchNumber.setTypeface(typeface);
          tvExp.setTypeface(typeface);
          tvValideted.setTypeface(typeface);
          tvNme.setTypeface(typeface);

          Intent intent = getIntent();
          // Without the extra the views keep their layout text and only their fonts change.
          if (intent != null && intent.hasExtra("data")) {
              JSONObject jsonObject = new JSONObject(intent.getStringExtra("data"));
              // optString yields an empty string for a missing field, so for example a missing
              // batch_no shows just "Batch No : ".
              tvProductName.setText(jsonObject.optString("product_name"));
              tvBatchNumber.setText("Batch No : " + jsonObject.optString("batch_no"));
              tvExp.setText("Exp Date : " + jsonObject.optString("expiry_date"));
              // getInt throws when count is missing or not a number; the catch below then leaves
              // the three lines above already set and this one unchanged.
              tvValideted.setText("Product Validated " + jsonObject.getInt("count") + " Times");
          }
      }catch (Exception e){
          e.printStackTrace();
      }
    }
}
