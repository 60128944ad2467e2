// Stand-in for Volley's StringRequest (shrunk name i).
package com.a.a.a;

import com.a.a.m;
import com.a.a.o;

import java.util.Map;

public class i {
    final int method;
    final String url;
    final m.b listener;
    final m.a_2 errorListener;
    /** The retry policy; its a() is the timeout in ms. */
    public o j;

    /** method: 0 GET, 1 POST. */
    public i(int method, String url, m.b listener, m.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** The form fields that a POST sends. */
    protected Map<String, String> n() {
        return null;
    }
}
