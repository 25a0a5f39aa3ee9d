// Stand-in for the support library's ContextCompat, written for this app: the permission check, handed on to the framework.
package android.support.v4.a;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
