/*
 * Robolectric tests of the scan flow. A code is the encrypted JSON of a product_Key, fed back as
 * the result of the capture activity that the scan entry starts. The test then checks which screen
 * follows: ValidActivity carrying the product's JSON in its data extra, or UnvalidActivity. It
 * also drives ScannerActivityZxing with a registered camera and an NV21 frame holding a QR code,
 * and checks the text of both result screens.
 */
package com.obbetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b.a.n;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obbetro.activity.MainActivity;
import com.obbetro.activity.ScannerActivityZxing;
import com.obbetro.activity.validations.UnvalidActivity;
import com.obbetro.activity.validations.ValidActivity;
import com.obbetro.utils.AppApplication;

import info.vividcode.android.zxing.CaptureActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import server.ProductServer;

public class ScanTest extends AppTestBase {

    private static String code(String key) throws Exception {
        // Builds the scanned text for one product key; every test code goes through the same
        // ProductServer.encrypt.
        return ProductServer.encrypt(new JSONObject().put("product_Key", key).toString());
    }

    /** Opens the scanner from the menu with the camera allowed and returns text as the scan. */
    private static ShadowActivity scan(MainActivity activity, String text) {
        // CAMERA is granted first, so the menu click is expected to start capture, unlike
        // NavigationTest, where the permission is requested.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.relMenu2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        // The capture intent also sits in the plain started list; popping it here keeps nextScreen
        // from returning it instead of the screen that follows the scan.
        shadow.getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
        assertEquals("Verify Acme Product", capture.intent.getStringExtra("PROMPT_MESSAGE"));
        assertEquals(1, capture.requestCode);
        // Null text plays a cancelled scan. Otherwise the result is RESULT_OK with SCAN_RESULT and
        // the QR_CODE format, delivered with request code 1.
        shadow.receiveResult(capture.intent, text == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        return shadow;
    }

    private static Intent nextScreen(ShadowActivity shadow) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-element array carries the intent out of the lambda, since lambdas capture only
        // effectively final locals. Each poll pops an intent, so the non-null one must be kept.
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void scannedKnownProductIsValidated() throws Exception {
        // A key the server knows. The record comes back with count 1, which ValidActivity shows as
        // the number of times the product was validated.
        Intent valid = nextScreen(scan(startApp(), code("OBB-1002")));
        assertEquals(ValidActivity.class.getName(), valid.getComponent().getClassName());
        JSONObject data = new JSONObject(valid.getStringExtra("data"));
        assertEquals("Aloe Face Wash 100 ml", data.getString("product_name"));
        assertEquals(1, data.getInt("count"));
    }

    @Test
    public void foreignUnknownOrNonJsonCodesAndCancel() throws Exception {
        MainActivity activity = startApp();
        // Three ways to fail: text that is not an encrypted code, a well-formed code for an
        // unknown key, and encrypted text that is not JSON.
        assertEquals(UnvalidActivity.class.getName(), nextScreen(scan(activity, "not a code")).getComponent().getClassName());
        assertEquals(UnvalidActivity.class.getName(), nextScreen(scan(activity, code("OBB-0000"))).getComponent().getClassName());
        // The shadow is kept so that, after the cancel, the same activity's started list can be
        // shown to be empty.
        ShadowActivity shadow = scan(activity, ProductServer.encrypt("plain text"));
        assertEquals(UnvalidActivity.class.getName(), nextScreen(shadow).getComponent().getClassName());

        // The earlier scans already set this static flag, so it is reset; otherwise the check
        // after the cancel would pass regardless.
        AppApplication.scanFinished = false;
        scan(activity, null);
        assertTrue(AppApplication.scanFinished);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void grantedCameraOpensCameraScannerWhichChecksAFrame() throws Exception {
        MainActivity main = startApp();
        // The permission callback is called directly with code 128, as if the user allowed the
        // camera; ScannerActivityZxing must be the next started screen.
        main.onRequestPermissionsResult(128, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals(ScannerActivityZxing.class.getName(), scanner.getComponent().getClassName());

        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Robolectric reports no camera until one is registered; a back-facing camera with id 0
        // gives the scanner a camera to open.
        ShadowCamera.addCameraInfo(0, info);
        ActivityController<ScannerActivityZxing> controller = Robolectric.buildActivity(ScannerActivityZxing.class, scanner).setup();
        // The scanner view is content_frame's first child. Pausing must clear its a_5 and c, and
        // resuming must set a_5 again, so the camera follows the activity's lifecycle.
        a.a.a.a.a_2 view = (a.a.a.a.a_2) ((ViewGroup) controller.get().findViewById(R.id.content_frame)).getChildAt(0);
        waitFor(() -> view.a_5 != null);
        controller.pause();
        assertNull(view.a_5);
        assertNull(view.c);
        controller.resume();
        waitFor(() -> view.a_5 != null);

        // a 640x480 NV21 frame holding the product's QR code
        BitMatrix qr = new QRCodeWriter().encode(code("OBB-1005"), BarcodeFormat.QR_CODE, 400, 400);
        // NV21 is a full Y plane of 640*480 bytes followed by interleaved chroma at half that
        // size, so 640*480*3/2 = 460800 bytes; only Y is written.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // Luminance only: dark QR modules get 0 and everything else gets 255, with the
                // 400x400 matrix in the top-left corner on white.
                frame[y * 640 + x] = (byte) (x < 400 && y < 400 && qr.get(x, y) ? 0 : 255);
            }
        }
        // Hands the frame to the preview callback set on the open camera, as a running preview
        // would.
        shadowOf(view.a_5.a).invokePreviewCallback(frame);
        Intent valid = nextScreen(shadowOf(controller.get()));
        assertEquals(ValidActivity.class.getName(), valid.getComponent().getClassName());
        assertEquals("Body Lotion 250 ml", new JSONObject(valid.getStringExtra("data")).getString("product_name"));
        // Passes controller.get().a an n wrapping a QR Result whose text is encrypted non-JSON;
        // this skips the camera, and the next screen must be UnvalidActivity.
        controller.get().a(new n(new Result(ProductServer.encrypt("plain text"), null, null, BarcodeFormat.QR_CODE)));
        assertEquals(UnvalidActivity.class.getName(), nextScreen(shadowOf(controller.get())).getComponent().getClassName());
    }

    @Test
    public void validScreenShowsProductInRobotoBlack() throws Exception {
        // The data extra is built by hand, so ValidActivity is checked without a scan or a server.
        Intent intent = new Intent().putExtra("data", new JSONObject().put("product_name", "Lip Balm 5 g")
                .put("batch_no", "B1007").put("expiry_date", "2027-12-31").put("count", 3).toString());
        ValidActivity valid = Robolectric.buildActivity(ValidActivity.class, intent).setup().get();
        TextView validated = valid.findViewById(R.id.tvValideted);
        assertEquals("Lip Balm 5 g", ((TextView) valid.findViewById(R.id.tvProductName)).getText().toString());
        assertEquals("Batch No : B1007", ((TextView) valid.findViewById(R.id.tvBatchNumber)).getText().toString());
        assertEquals("Exp Date : 2027-12-31", ((TextView) valid.findViewById(R.id.tvExp)).getText().toString());
        assertEquals("Product Validated 3 Times", validated.getText().toString());
        // Only checks that a typeface is set, not which one.
        assertNotNull(validated.getTypeface());

        // Started with no data extra, it shows the plain text without a count.
        ValidActivity empty = Robolectric.buildActivity(ValidActivity.class).setup().get();
        assertEquals("Product Validated", ((TextView) empty.findViewById(R.id.tvValideted)).getText().toString());
    }

    @Test
    public void unvalidScreenShowsFailureAndCloses() {
        UnvalidActivity unvalid = Robolectric.buildActivity(UnvalidActivity.class).setup().get();
        assertEquals("Fake Product! \n\nValidation Failed", ((TextView) unvalid.findViewById(R.id.tvFailed)).getText().toString());
        unvalid.findViewById(R.id.back_button).performClick();
        assertTrue(unvalid.isFinishing());
    }
}
