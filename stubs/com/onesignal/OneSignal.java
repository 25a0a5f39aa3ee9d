// Stand-in for the OneSignal push service, written for this app: start-up calls that do nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public void init() {
        }
    }
}
