// Stand-in for the support library's FragmentTransaction, written for this app: replace and commit, handed on to the framework with each fragment's host.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction a(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment.host);
        return this;
    }

    /**
     * The support library keeps its own fragment manager, apart from the framework loaders, so a
     * commit from onLoadFinished is allowed here too.
     */
    public int b() {
        return transaction.commitAllowingStateLoss();
    }
}
