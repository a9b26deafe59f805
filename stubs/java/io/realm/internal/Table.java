// Stand-in for Realm (not served here): a small store that hands the work on to Android's SQLite.
// One SQLite table; a row is a row id and a column index is the column's place in the table.
// b() column count, b(i) column name, c(i) column type, a(i) nullable, d() has a primary key, c()
// the primary key's column, h() the name; the four-argument a(..) writes a default value, the
// three-argument one a null.
package io.realm.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class Table {
    private final SQLiteDatabase db;
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<String> types = new ArrayList<>();
    private final List<Boolean> nullable = new ArrayList<>();
    private long primaryKey = -1;

    /** Reads the table's columns once (PRAGMA table_info: 1 name, 2 type, 3 not null, 5 key). */
    public Table(SQLiteDatabase db, String name) {
        this.db = db;
        this.name = name;
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + name + ")", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(1));
                types.add(c.getString(2));
                nullable.add(c.getInt(3) == 0);
                if (c.getInt(5) > 0) {
                    primaryKey = c.getLong(0);
                }
            }
        }
    }

    public long b() {
        return names.size();
    }

    public String b(long column) {
        return names.get((int) column);
    }

    public RealmFieldType c(long column) {
        String type = types.get((int) column);
        if ("BOOLEAN".equals(type)) {
            return RealmFieldType.BOOLEAN;
        }
        return "TEXT".equals(type) ? RealmFieldType.STRING : RealmFieldType.INTEGER;
    }

    public boolean a(long column) {
        return nullable.get((int) column);
    }

    public boolean d() {
        return primaryKey >= 0;
    }

    public long c() {
        return primaryKey;
    }

    public String h() {
        return name;
    }

    public long getColumnIndex(String columnName) {
        return names.indexOf(columnName);
    }

    public void set(long row, ContentValues values) {
        db.update(name, values, "rowid = ?", new String[]{String.valueOf(row)});
    }

    public void a(long column, long row, long value, boolean isDefault) {
        ContentValues values = new ContentValues();
        values.put(b(column), value);
        set(row, values);
    }

    public void a(long column, long row, boolean value, boolean isDefault) {
        ContentValues values = new ContentValues();
        values.put(b(column), value ? 1 : 0);
        set(row, values);
    }

    public void a(long column, long row, String value, boolean isDefault) {
        ContentValues values = new ContentValues();
        values.put(b(column), value);
        set(row, values);
    }

    public void a(long column, long row, boolean isDefault) {
        ContentValues values = new ContentValues();
        values.putNull(b(column));
        set(row, values);
    }

    /** One cell: a Long, a String or null. */
    public Object read(long row, long column) {
        try (Cursor c = db.rawQuery("SELECT " + b(column) + " FROM " + name + " WHERE rowid = ?",
                new String[]{String.valueOf(row)})) {
            if (!c.moveToFirst() || c.isNull(0)) {
                return null;
            }
            return c.getType(0) == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(0) : c.getString(0);
        }
    }

    /** The row ids that match selection, in insertion order. */
    public List<Long> rows(String selection, String... args) {
        List<Long> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT rowid FROM " + name + " WHERE " + selection + " ORDER BY rowid", args)) {
            while (c.moveToNext()) {
                rows.add(c.getLong(0));
            }
        }
        return rows;
    }

    /** Adds a row of default values and returns its row id. */
    public long addRow() {
        db.execSQL("INSERT INTO " + name + " DEFAULT VALUES");
        try (Cursor c = db.rawQuery("SELECT last_insert_rowid()", null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
