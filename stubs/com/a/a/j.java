// Stand-in for Volley's NoConnectionError (shrunk name j): the server can't be reached.
package com.a.a;

public final class j extends r {
    public j(Throwable cause) {
        super(cause);
    }
}
