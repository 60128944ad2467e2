// Stand-in for the camera thread's start runnable (shrunk name b$1): opens the camera on the
// thread and hands it to the view on the main thread.
package a.a.a.a;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

public final class b$1 implements Runnable {
    private final b thread;
    private final int cameraId;

    public b$1(b thread, int cameraId) {
        this.thread = thread;
        this.cameraId = cameraId;
    }

    @Override
    public void run() {
        final e camera = new e(Camera.open(cameraId));
        new Handler(Looper.getMainLooper()).post(() -> thread.a.a(camera));
    }
}
