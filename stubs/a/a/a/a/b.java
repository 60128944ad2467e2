// Stand-in for the barcode scanner's camera thread (shrunk name b), started with its view.
package a.a.a.a;

import android.os.HandlerThread;

public final class b extends HandlerThread {
    final a_2 a;

    public b(a_2 view) {
        super("CameraHandlerThread");
        a = view;
        start();
    }
}
