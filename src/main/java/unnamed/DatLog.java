/*
 * Sends messages to Android's log at error level under one fixed tag, but only while the enabled
 * flag is set.
 */
package unnamed;

import android.util.Log;

public class DatLog {

    private static String TAG = "datdb";
    private static boolean enabled = true;

    public static void log(String log){
        if(enabled){
            Log.e(TAG, log);
        }
    }
}
