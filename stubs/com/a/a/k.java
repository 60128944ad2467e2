// Stand-in for Volley's NetworkResponse (shrunk name k): a server's answer.
package com.a.a;

public final class k {
    /** The body's bytes. */
    public final byte[] b;

    public k(byte[] body) {
        b = body;
    }
}
