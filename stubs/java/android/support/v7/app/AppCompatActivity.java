// Stand-in for the Android support library's AppCompatActivity: a platform Activity with the
// support-style accessors.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
