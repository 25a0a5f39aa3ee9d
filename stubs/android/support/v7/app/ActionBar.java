// Stand-in for appcompat's ActionBar, written for this app: a() shows the toolbar kept as the support action bar.
package android.support.v7.app;

import android.support.v7.widget.Toolbar;
import android.view.View;

public class ActionBar {
    Toolbar toolbar;

    ActionBar() {
    }

    public void a() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }
}
