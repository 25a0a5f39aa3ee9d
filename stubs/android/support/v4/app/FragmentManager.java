// Stand-in for the support library's FragmentManager, written for this app: a() begins a framework fragment transaction.
package android.support.v4.app;

import android.app.Activity;

public class FragmentManager {
    private final Activity activity;

    FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public FragmentTransaction a() {
        return new FragmentTransaction(activity.getFragmentManager().beginTransaction());
    }
}
