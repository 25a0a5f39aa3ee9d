// Stand-in for the support library's ActivityCompat, written for this app: the permission request, handed on to the framework.
package android.support.v4.app;

import android.app.Activity;

public final class a_2 {
    private a_2() {
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
