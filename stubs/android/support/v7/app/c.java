// Stand-in for the support library's AppCompatActivity (shrunk name c).
package android.support.v7.app;

import android.support.v4.a.h;

public class c extends h {
}
