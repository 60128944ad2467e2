// Stand-in for the barcode scanner's camera preview (shrunk name d): runs the camera's preview
// frames into a callback. The camera is the host's (Robolectric's ShadowCamera here).
package a.a.a.a;

import android.hardware.Camera;

public final class d {
    private e camera;

    /** Sets the camera and its frame callback, and starts the preview. */
    public void a(e camera, Camera.PreviewCallback callback) {
        this.camera = camera;
        if (camera != null) {
            camera.a.setPreviewCallback(callback);
            camera.a.startPreview();
        }
    }

    /** Stops the preview. */
    public void b() {
        if (camera != null) {
            camera.a.setPreviewCallback(null);
            camera.a.stopPreview();
        }
    }
}
