// Stand-in for the Android support library's FragmentTransaction: wraps the platform one.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction platform;

    FragmentTransaction(android.app.FragmentTransaction platform) {
        this.platform = platform;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        platform.replace(containerViewId, fragment);
        return this;
    }

    public int commit() {
        return platform.commit();
    }
}
