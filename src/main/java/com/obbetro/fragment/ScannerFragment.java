/*
 * Launches the barcode scanner when its view is created and turns the scanned text into a result
 * screen. The scanned contents are decrypted with ApiRequest.secretKey; the exact result "invalid"
 * goes straight to UnvalidActivity, and otherwise the decrypted JSON supplies a product_Key that
 * is sent to the verify endpoint. The server's reply then opens ValidActivity with the product
 * data, or UnvalidActivity. The scan result comes back through a(int, int, Intent) under request
 * code 1.
 */
package com.obbetro.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.a.g;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.R;
import com.obbetro.activity.MainActivity;
import com.obbetro.activity.validations.UnvalidActivity;
import com.obbetro.activity.validations.ValidActivity;
import com.obbetro.utils.ApiRequest;
import com.obbetro.utils.AppApplication;
import com.obbetro.utils.CryptoUtils;

import info.vividcode.android.zxing.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScannerFragment extends g {
    MainActivity mainActivity;
    private String scanCode = "";

    public final View a(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.activity_scanner_zbar, container, false);
        mainActivity = (MainActivity) c();
        new ApiRequest(c(), "https://api.example/Scanning_APP/Scan/");
        Intent i = new Intent(mainActivity, CaptureActivity.class);
        // The capture screen shows this prompt text while scanning.
        i.putExtra("PROMPT_MESSAGE", "Verify Acme Product");
        // Fails with this message when s is null, before either branch below uses mainActivity or
        // s.
        if (s == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        // Request code 1 must match the check in the result handler below. Without the camera
        // permission the activity asks for it instead, and opens its own scanner once granted.
        if (mainActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            mainActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 128);
        } else {
            s.a(this, i, 1);
        }
        return rootView;
    }

    public final void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        if (requestCode == 1) {
            // A cancelled scan only sets scanFinished and shows no result screen.
            if (resultCode == Activity.RESULT_OK) {
                // The format is read, but only the contents decide the outcome.
                String format = data.getStringExtra("SCAN_RESULT_FORMAT");
                String contents = data.getStringExtra("SCAN_RESULT");
                info.vividcode.android.zxing.c scanResult = new info.vividcode.android.zxing.c(contents, format);
                try {
                    String decrypted = CryptoUtils.decrypt(scanResult.a, ApiRequest.secretKey);
                    // Only the exact string "invalid" takes this shortcut; any other result goes
                    // on to JSON parsing.
                    if(decrypted.equals("invalid")){
                        Intent intent = new Intent(mainActivity, UnvalidActivity.class);
                        a(intent);
                    }else {
                        // Otherwise the result must be JSON. Non-JSON is caught below and opens
                        // the failure screen. A missing product_Key is still sent, as an empty
                        // string.
                        JSONObject jsonObject = new JSONObject(decrypted);
                        Map<String, String> params = new HashMap<>();
                        params.put("product_Key", jsonObject.optString("product_Key"));
                        // The key is sent as the single parameter product_Key, and the listener
                        // below decides the result screen from the reply.
                        new ApiRequest(mainActivity, "https://api.example/Scanning_APP/Scan/Verify_Product.php", params, true).responseListener = new ApiRequest.ResponseListener() {
                            @Override
                            public final void onResponse(Object o) {
                                String res = (String) o;
                                try {
                                    JSONObject jsonObject = new JSONObject(res);
                                            if (jsonObject.getString("status").equals("success")) {
                                                JSONObject data = jsonObject.getJSONObject("product_data");
                                                // is_product_validated must read exactly "true"; a
                                                // value such as "1" or "yes" opens the failure
                                                // screen.
                                                if (data.getString("is_product_validated").equals("true")) {
                                                    Intent intent = new Intent(mainActivity, ValidActivity.class);
                                                    // ValidActivity parses this object for product_name,
                                                    // batch_no, expiry_date and count.
                                                    intent.putExtra("data", data.toString());
                                                    ScannerFragment.this.a(intent);
                                                } else {
                                                    Intent intent = new Intent(mainActivity, UnvalidActivity.class);
                                                    ScannerFragment.this.a(intent);
                                                }
                                            } else {
                                                Intent intent = new Intent(mainActivity, UnvalidActivity.class);
                                                ScannerFragment.this.a(intent);
                                            }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ScannerFragment.this.a(new Intent(mainActivity, UnvalidActivity.class));
                                }
                            }
                        };
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    a(new Intent(mainActivity, UnvalidActivity.class));
                }
            } else {
                // Any result code other than RESULT_OK lands here; on success the flag is set
                // instead by whichever result screen opens.
                AppApplication.scanFinished = true;
            }
        }
    }


    public final boolean a(MenuItem item) {
        // The home item finishes the whole activity, not just this fragment, and the item is still
        // passed to super.
        if (item.getItemId() == android.R.id.home) {
            mainActivity.finish();
        }
        return super.a(item);
    }

    public final void p() {
        super.p();
    }

}
