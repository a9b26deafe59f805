// Stand-in for Realm (not served here): a small store that hands the work on to Android's SQLite.
// The store's log.
package io.realm.log;

import android.util.Log;

public class RealmLog {
    public static void a(String format, Object... args) {
        Log.w("RealmLog", String.format(format, args));
    }
}
