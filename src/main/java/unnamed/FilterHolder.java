package unnamed;

import android.content.Context;

/**
 * The application context for the filters, set by App.
 */
public class FilterHolder {
    /**
     * Null until App sets it. It is static, so it lasts as long as the process.
     */
    public static Context context;
}
