// Stand-in for the ZXing camera scanner view (shrunk name a_2): decodes preview frames with
// ZXing's core and hands the first text found to its result handler on the main thread.
package a.a.a.b;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.b.a.n;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public class a_2 extends a.a.a.a.a_2 {
    /** Takes a decoded result. */
    public interface a_3 {
        void a(n result);
    }

    private a_3 handler;

    public a_2(Context context) {
        super(context);
    }

    public void setResultHandler(a_3 handler) {
        this.handler = handler;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        final a_3 resultHandler = handler;
        if (resultHandler == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            final n result = new n(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)))));
            // one result a scan
            handler = null;
            new Handler(Looper.getMainLooper()).post(() -> resultHandler.a(result));
        } catch (ReaderException e) {
            // no code in this frame
        }
    }
}
