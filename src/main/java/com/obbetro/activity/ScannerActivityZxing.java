package com.obbetro.activity;

import a.a.a.a.b$1;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.c;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.b.a.n;
import com.obbetro.R;
import com.obbetro.activity.validations.UnvalidActivity;
import com.obbetro.activity.validations.ValidActivity;
import com.obbetro.utils.ApiRequest;
import com.obbetro.utils.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that scans a product code with the camera and verifies the product with the server.
 */
public class ScannerActivityZxing extends c implements a.a.a.b.a_2.a_3 {

    private String resultText = "";
    private a.a.a.b.a_2 preview;

    /**
     * Decrypts the text in rawResult.a with ApiRequest.secretKey. The literal "invalid" goes
     * straight to UnvalidActivity, as does text that is not JSON; a JSON's product_Key is sent to
     * the server for verification.
     */
    @Override
    public final void a(n rawResult) {
        try {
            String decrypted = CryptoUtils.decrypt(rawResult.a, ApiRequest.secretKey);
            if (decrypted.equals("invalid")) {
                Intent intent = new Intent(this, UnvalidActivity.class);
                startActivity(intent);
                finish();
            } else {
                JSONObject scannedCode = new JSONObject(decrypted);
                Map<String, String> params = new HashMap<>();
                params.put("product_Key", scannedCode.optString("product_Key"));

                ApiRequest.ResponseListener listener = new ApiRequest.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        String result = (String) response;
                        try {
                            // Valid only when status is "success" and is_product_validated is the
                            // string "true". Every outcome calls finish, so back from the result
                            // screen does not return to the scanner.
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("status").equals("success")) {
                                JSONObject productObj = jsonObject.getJSONObject("product_data");
                                if (productObj.getString("is_product_validated").equals("true")) {
                                    Intent intent = new Intent(ScannerActivityZxing.this, ValidActivity.class);
                                    intent.putExtra("data", productObj.toString());
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(ScannerActivityZxing.this, UnvalidActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                Intent intent = new Intent(ScannerActivityZxing.this, UnvalidActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            // A reply that is not JSON or lacks status or product_data fails
                            // validation.
                            e.printStackTrace();
                            startActivity(new Intent(ScannerActivityZxing.this, UnvalidActivity.class));
                            finish();
                        }
                    }
                };

                new ApiRequest(this,
                        "https://scanner.example/Scanning_APP/Scan/Verify_Product.php",
                        params, true).responseListener = listener;

            }

        } catch (JSONException e) {
            // Decrypted text that is not JSON is not a product code: no request is sent and it
            // fails validation.
            e.printStackTrace();
            startActivity(new Intent(this, UnvalidActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_zbar);
        new ApiRequest(getApplicationContext(), "https://scanner.example/Scanning_APP/Scan/");

        ViewGroup contentFrame = findViewById(R.id.content_frame);

        preview = new a.a.a.b.a_2(this);
        contentFrame.addView(preview);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // preview.c is set to null so onResume starts a new thread, and both null checks make a
        // repeated pause do nothing.
        // release the camera
        if (preview.a_5 != null) {
            preview.b_3.b();
            preview.b_3.a(null, null);
            preview.a_5.a.release();
            preview.a_5 = null;
        }
        // stop the camera thread
        if (preview.c != null) {
            preview.c.quit();
            preview.c = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        preview.setResultHandler(this);

        // pick the first back-facing camera, else the last one checked
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        for (int i = 0; i < numberOfCameras; i++) {
            cameraId = i;
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }

        if (preview.c == null) {
            preview.c = new a.a.a.a.b(preview);
        }
        a.a.a.a.b cameraThread = preview.c;
        // The work is posted to cameraThread's looper, so it runs on that thread, not in onResume
        // itself.
        new Handler(cameraThread.getLooper()).post(new b$1(cameraThread, cameraId));
    }

}
