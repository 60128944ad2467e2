// Stand-in for the support library's ContextCompat (shrunk name a_2).
package android.support.v4.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int c(Context context, int id) {
        // Context.getColor needs API 23; ContextCompat doesn't.
        return context.getColor(id);
    }
}
