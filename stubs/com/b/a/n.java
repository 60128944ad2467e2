// Stand-in for ZXing's Result (shrunk name n): the text and format of a com.google.zxing.Result.
package com.b.a;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public final class n {
    /** The decoded text. */
    public final String a;
    public final BarcodeFormat d;

    public n(Result result) {
        a = result.getText();
        d = result.getBarcodeFormat();
    }
}
