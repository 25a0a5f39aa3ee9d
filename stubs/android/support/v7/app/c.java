// Stand-in for appcompat's obfuscated AppCompatActivity, written for this app: an e whose c() gives its one delegate.
package android.support.v7.app;

import android.support.v4.app.e;

public class c extends e {
    private AppCompatDelegate delegate;

    public AppCompatDelegate c() {
        if (delegate == null) {
            delegate = new AppCompatDelegate();
        }
        return delegate;
    }
}
