// Stand-in for the barcode scanner's camera view (shrunk name a_2): holds the open camera, its
// preview and the camera thread; subclasses take the preview frames.
package a.a.a.a;

import android.content.Context;
import android.hardware.Camera;
import android.widget.FrameLayout;

public abstract class a_2 extends FrameLayout implements Camera.PreviewCallback {
    /** The open camera, else null. */
    public e a_5;
    public final d b_3 = new d();
    /** The camera thread, else null. */
    public b c;

    public a_2(Context context) {
        super(context);
    }

    /** Takes the camera that the camera thread opened and starts its preview. */
    public final void a(e camera) {
        a_5 = camera;
        b_3.a(camera, this);
    }
}
