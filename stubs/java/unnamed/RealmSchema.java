// Stand-in for Realm (renamed here; not served): a small store that hands the work on to Android's
// SQLite. The store's classes; class "X" is the table "class_X".
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import io.realm.internal.SharedRealm;

public class RealmSchema implements SchemaSource {
    private final SQLiteDatabase db;

    public RealmSchema(SQLiteDatabase db) {
        this.db = db;
    }

    public boolean contains(String className) {
        return new SharedRealm(db).a("class_" + className);
    }

    /**
     * Makes no table until the first addField, unlike Realm, which adds the class at once.
     */
    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(db, "class_" + className);
    }

    public RealmObjectSchema get(String className) {
        return contains(className) ? new RealmObjectSchema(db, "class_" + className) : null;
    }
}
