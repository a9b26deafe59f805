// Stand-in for Realm (renamed here; not served): a small store that hands the work on to Android's
// SQLite. A model's column indexes in its table.
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;

public abstract class ColumnInfoBase {
    protected ColumnInfoBase(int columnCount) {
    }

    protected ColumnInfoBase(ColumnInfoBase src, boolean mutable) {
    }

    protected final long getValidColumnIndex(Table table, String name, RealmFieldType type) {
        long index = table.getColumnIndex(name);
        if (index < 0 || table.c(index) != type) {
            throw new RealmMigrationNeededException(table.h(), "Field '" + name + "' of type " + type + " not found.");
        }
        return index;
    }

    protected abstract ColumnInfoBase copy(boolean mutable);

    protected abstract void copyColumnInfo(ColumnInfoBase src, ColumnInfoBase dst);
}
