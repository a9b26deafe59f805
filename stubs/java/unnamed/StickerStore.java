// Stand-in for Realm (renamed here; not served): a small store that hands the work on to Android's
// SQLite. The store (a Realm instance): one SQLite file with the "Data" table
// of stickers, bound to the thread that opened it. CacheRecord makes and checks the table and is
// the proxy of each stored row.
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

public class StickerStore implements RealmSource {
    private static final Map<String, SQLiteDatabase> OPEN = new HashMap<>();

    public final long threadId = Thread.currentThread().getId();
    private final SQLiteDatabase db;
    private final Table table;
    private final CacheRecord.ColumnInfo columnInfo;

    public StickerStore(Context context) {
        String path = context.getDatabasePath("stickers.db").getAbsolutePath();
        synchronized (OPEN) {
            SQLiteDatabase open = OPEN.get(path);
            if (open == null || !open.isOpen()) {
                context.getDatabasePath("stickers.db").getParentFile().mkdirs();
                open = SQLiteDatabase.openOrCreateDatabase(path, null);
                OPEN.put(path, open);
            }
            db = open;
            CacheRecord.createRealmObjectSchema(new RealmSchema(db));
        }
        SharedRealm sharedRealm = new SharedRealm(db);
        columnInfo = CacheRecord.validateTable(sharedRealm, false);
        table = sharedRealm.b(CacheRecord.getTableName());
    }

    public String getPath() {
        return db.getPath();
    }

    public void checkIfValid() {
        if (!db.isOpen()) {
            throw new IllegalStateException("This store is closed.");
        }
        if (Thread.currentThread().getId() != threadId) {
            throw new IllegalStateException("Store access from a thread other than the one that opened it.");
        }
    }

    /** Begins a write transaction. */
    public void open() {
        checkIfValid();
        db.beginTransaction();
    }

    /** Commits the write transaction. */
    public void close() {
        // Skips checkIfValid, unlike Realm's commitTransaction, which throws when the store is
        // closed or used from another thread.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public StickerData insert(StickerData object) {
        return CacheRecord.copyOrUpdate(this, object, false, new HashMap<RealmModel, RealmProxy>());
    }

    @SuppressWarnings("unchecked")
    <E extends RealmModel> E createObject(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        return (E) bind(table.addRow(), acceptDefaultValue, excludeFields);
    }

    private CacheRecord bind(long row, boolean acceptDefaultValue, List<String> excludeFields) {
        ProxyContext.Builder context = ProxyContext.CONTEXT.get();
        context.set(this, new Row(table, row), columnInfo, acceptDefaultValue, excludeFields);
        try {
            return new CacheRecord();
        } finally {
            context.clear();
        }
    }

    /** The stored objects whose row matches selection, in insertion order. */
    public ItemList<StickerData> query(String selection, String... args) {
        checkIfValid();
        ItemList<StickerData> list = new ItemList<>();
        for (long row : table.rows(selection, args)) {
            list.add(bind(row, false, Collections.<String>emptyList()));
        }
        return list;
    }
}
