/*
 * Base for the Robolectric tests. Before each test it starts ProductServer on port 0, so the
 * system picks a free port, builds serverUrl from the bound port and publishes it as the
 * product.server system property. After each test it stops the server and clears the property.
 * waitFor and startApp are static, and StartApp calls them without extending this class.
 */
package com.obbetro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obbetro.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ProductServer;

/** Starts the product server's stand-in on a free loopback port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected HttpServer server;
    protected String serverUrl;

    @Before
    public void startServer() throws Exception {
        server = ProductServer.start(0);
        serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("product.server", serverUrl);
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("product.server");
    }

    /** Runs the main looper until done holds, for 10 s at most. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        boolean reached;
        // reached keeps the last check, which is what gets asserted. Each round drains the main
        // looper, which delivers work posted from other threads, then sleeps 20 ms, so there are
        // about 500 rounds before the deadline.
        while (!(reached = done.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(reached);
    }

    protected static MainActivity startApp() {
        // setup() takes the activity through create, start and resume. The idle after it runs
        // whatever those steps posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
