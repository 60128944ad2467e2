// Stand-in for the capture library's scan result (shrunk name c).
package info.vividcode.android.zxing;

public final class c {
    /** The contents. */
    public final String a;

    public c(String contents, String format) {
        a = contents;
    }
}
