// Stand-in for the barcode scanner's camera wrapper (shrunk name e): an open camera.
package a.a.a.a;

import android.hardware.Camera;

public final class e {
    public final Camera a;

    public e(Camera camera) {
        a = camera;
    }
}
