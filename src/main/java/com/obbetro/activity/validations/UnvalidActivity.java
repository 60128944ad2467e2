/*
 * Shows the failed-validation screen that ScannerFragment opens whenever a scan can't be
 * decrypted, parsed or verified, with a back button that closes it.
 */
package com.obbetro.activity.validations;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.c;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obbetro.R;
import com.obbetro.utils.AppApplication;

public class UnvalidActivity extends c {
    private TextView failedText;
    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the scan as done on arrival, the same flag that ValidActivity and a non-OK scan
        // result set.
        AppApplication.scanFinished = true;
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Black.ttf");
        setContentView(R.layout.unvalid_voucher);
        failedText = findViewById(R.id.tvFailed);
        backButton = findViewById(R.id.back_button);
        failedText.setTypeface(typeface);
        failedText.setText("Fake Product! \n\nValidation Failed");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing just removes this screen; nothing is passed back to the caller.
                finish();
            }
        });
    }


}
