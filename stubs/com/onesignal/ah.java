// Stand-in for the OneSignal push service, written for this app: start-up calls that do nothing.
package com.onesignal;

import android.content.Context;

public final class ah {
    private ah() {
    }

    public static ah a(Context context) {
        return new ah();
    }

    public static void a(ah builder) {
    }
}
