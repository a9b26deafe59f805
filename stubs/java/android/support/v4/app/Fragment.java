// Stand-in for the Android support library's Fragment: the platform fragment under the old name.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
