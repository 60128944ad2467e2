// Stand-in for the capture library's screen: shows PROMPT_MESSAGE over the camera scanner view
// and returns the decoded text as SCAN_RESULT, its format as SCAN_RESULT_FORMAT.
package info.vividcode.android.zxing;

import a.a.a.a.b;
import a.a.a.a.b$1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.b.a.n;

public class CaptureActivity extends Activity implements a.a.a.b.a_2.a_3 {
    private a.a.a.b.a_2 scanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanner = new a.a.a.b.a_2(this);
        TextView prompt = new TextView(this);
        prompt.setText(getIntent().getStringExtra("PROMPT_MESSAGE"));
        scanner.addView(prompt);
        setContentView(scanner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanner.setResultHandler(this);
        scanner.c = new b(scanner);
        new Handler(scanner.c.getLooper()).post(new b$1(scanner.c, 0));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scanner.a_5 != null) {
            scanner.b_3.b();
            scanner.a_5.a.release();
            scanner.a_5 = null;
        }
        scanner.c.quit();
    }

    @Override
    public void a(n result) {
        setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result.a)
                .putExtra("SCAN_RESULT_FORMAT", result.d.toString()));
        finish();
    }
}
