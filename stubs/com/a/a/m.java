// Stand-in for Volley's Response (shrunk name m): its two listeners.
package com.a.a;

public final class m {
    /** Takes the answer's text. */
    public interface b {
        void a(Object response);
    }

    /** Takes the error. */
    public interface a_2 {
        void a(r error);
    }
}
