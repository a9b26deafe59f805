/*
 * Reads and writes string and boolean values in a private SharedPreferences file named "var_" plus
 * the package name, and swallows any exception. Each call fetches the preferences again and stores
 * them in prefs, so that field holds the instance from the last call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private static String PREFS_TAG = "SFun";

    public Activity activity;
    private Context context;

    public SharedPreferences prefs;

    public PrefsHelper(Context context) {

        this.context = context;
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;

    }

    public String getString(String tag) {
        try {
            prefs = context.getSharedPreferences("var_" + activity.getPackageName(),
                    Context.MODE_PRIVATE);
            // A missing key gives "", and so does any exception.
            return prefs.getString(tag, "");
        } catch (Exception e) {
            return "";
        }

    }

    public void putString(String tag, String value) {
        try {
            prefs = context.getSharedPreferences("var_" + activity.getPackageName(),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString(tag, value);
            // commit writes synchronously; a failed write is dropped without notice.
            ed.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Any failure, or a missing key, returns defaultValue.
     */
    public boolean getBoolean(String tag, boolean defaultValue) {
        try {
            prefs = context.getSharedPreferences("var_" + activity.getPackageName(),
                    Context.MODE_PRIVATE);
            return prefs.getBoolean(tag, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public void putBoolean(String tag, boolean value) {
        try {
            prefs = context.getSharedPreferences("var_" + activity.getPackageName(),
                    Context.MODE_PRIVATE);
            // Same as putString: a synchronous commit whose errors are ignored.
            prefs.edit().putBoolean(tag, value).commit();
        } catch (Exception e) {
        }
    }
}
