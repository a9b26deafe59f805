// Stand-in for Realm (renamed here; not served): a small store that hands the work on to Android's
// SQLite. What a new proxy object is bound to: CONTEXT holds it for the
// calling thread while the object is made.
package unnamed;

import java.util.List;

public class ProxyContext {
    public static final ThreadLocal<Builder> CONTEXT = new ThreadLocal<Builder>() {
        @Override
        protected Builder initialValue() {
            return new Builder();
        }
    };

    private final Object source;

    ProxyContext(RealmSource realmSource) {
        this.source = realmSource;
    }

    ProxyContext(SchemaSource schemaSource) {
        this.source = schemaSource;
    }

    public static class Builder {
        private StickerStore realm;
        private Row row;
        private ColumnInfoBase columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(StickerStore realm, Row row, ColumnInfoBase columnInfo, boolean acceptDefaultValue,
                        List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }

        public StickerStore getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfoBase getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }
    }
}
