// Stand-in for Realm (renamed here; not served): a small store that hands the work on to Android's
// SQLite. One row of a table, by row id.
package unnamed;

import android.content.ContentValues;

import io.realm.internal.Table;

public class Row {
    private final Table table;
    private final long index;

    public Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public long getLong(long column) {
        Object value = table.read(index, column);
        return value == null ? 0 : (Long) value;
    }

    public boolean getBoolean(long column) {
        return getLong(column) != 0;
    }

    public String getString(long column) {
        Object value = table.read(index, column);
        return value == null ? null : value.toString();
    }

    public void setLong(long column, long value) {
        table.a(column, index, value, false);
    }

    public void setBoolean(long column, boolean value) {
        table.a(column, index, value, false);
    }

    public void setString(long column, String value) {
        table.a(column, index, value, false);
    }

    public void setNull(long column) {
        table.a(column, index, false);
    }
}
