// Stand-in for Volley's VolleyError (shrunk name r).
package com.a.a;

public class r extends Exception {
    /** The server's answer on an HTTP error status, else null. */
    public final k a;

    public r(String message) {
        super(message);
        a = null;
    }

    public r(k response) {
        a = response;
    }

    public r(Throwable cause) {
        super(cause);
        a = null;
    }
}
