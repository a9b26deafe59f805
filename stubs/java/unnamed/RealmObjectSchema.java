// Stand-in for Realm (renamed here; not served): a small store that hands the work on to Android's
// SQLite. One class: each field is a column, made by addField (the first
// one makes the table). A required field is NOT NULL with a default of 0.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import io.realm.RealmFieldType;
import io.realm.internal.SharedRealm;

public class RealmObjectSchema {
    private final SQLiteDatabase db;
    private final String tableName;

    RealmObjectSchema(SQLiteDatabase db, String tableName) {
        this.db = db;
        this.tableName = tableName;
    }

    public RealmObjectSchema addField(String name, RealmFieldType type, boolean primaryKey, boolean indexed,
                                      boolean required) {
        String column = name + " " + (type == RealmFieldType.STRING ? "TEXT" : type.name())
                + (required ? " NOT NULL DEFAULT 0" : "") + (primaryKey ? " PRIMARY KEY" : "");
        if (new SharedRealm(db).a(tableName)) {
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column);
        } else {
            db.execSQL("CREATE TABLE " + tableName + " (" + column + ")");
        }
        return this;
    }
}
