// Stand-in for Volley's RetryPolicy (shrunk name o).
package com.a.a;

public interface o {
    /** The timeout in ms. */
    int a();

    void a(r error);

    /** The retry count. */
    int b();
}
