// Stand-in for appcompat's AppCompatDelegate, written for this app: keeps the toolbar as the support action bar, without the framework setActionBar.
package android.support.v7.app;

import android.support.v7.widget.Toolbar;

public class AppCompatDelegate {
    private final ActionBar actionBar = new ActionBar();

    AppCompatDelegate() {
    }

    public void a(Toolbar toolbar) {
        actionBar.toolbar = toolbar;
    }

    public ActionBar a() {
        return actionBar;
    }
}
