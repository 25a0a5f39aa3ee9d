// Stand-in for the support library's obfuscated FragmentActivity, written for this app: b() hands fragment transactions on to the framework.
package android.support.v4.app;

public class e extends FragmentActivity {
    public FragmentManager b() {
        return new FragmentManager(this);
    }
}
