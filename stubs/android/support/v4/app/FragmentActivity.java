// Stand-in for the support library's FragmentActivity, written for this app: an empty Activity that exists only so Glide 3.7's with(FragmentActivity) overload resolves.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
