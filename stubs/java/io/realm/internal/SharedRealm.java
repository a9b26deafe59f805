// Stand-in for Realm (not served here): a small store that hands the work on to Android's SQLite.
// The open database file: g() its path, a(name) whether a table exists, b(name) the table.
package io.realm.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SharedRealm {
    private final SQLiteDatabase db;

    public SharedRealm(SQLiteDatabase db) {
        this.db = db;
    }

    public String g() {
        return db.getPath();
    }

    public boolean a(String tableName) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName})) {
            return c.moveToFirst();
        }
    }

    public Table b(String tableName) {
        return new Table(db, tableName);
    }
}
