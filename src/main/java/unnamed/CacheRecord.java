/*
 * Backs the Data table with a proxy that extends StickerData: each accessor reads or writes one
 * column of the current row through proxyState, using the column indices held in columnInfo.
 * initRealmProxy must run first, filling both fields from the builder that
 * ProxyContext.CONTEXT.get() returns, because every getter and setter dereferences them. The
 * static side describes the table: createRealmObjectSchema declares the seven fields,
 * validateTable checks an existing table against the same seven and returns the ColumnInfo the
 * accessors use, and copyOrUpdate and copy bring a StickerData into a StickerStore field by field
 * through CacheRecordAccessor.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * public class Data<p>
 * Data 表的 Realm 代理
 */
public class CacheRecord extends StickerData implements CacheRecordAccessor
        , RealmProxy {

    /**
     * The seven field names, in the same order and spelling that the schema and validateTable use;
     * wrapped unmodifiable so callers cannot alter the shared static list.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("isDownload");
        fieldNames.add("linhThumb");
        fieldNames.add("linkDownLoad");
        fieldNames.add("pathFolder");
        fieldNames.add("timeDownload");
        fieldNames.add("type");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this table, set once in initRealmProxy and read by every accessor; null
     * before that call.
     */
    private ColumnInfo columnInfo;
    /**
     * Holds the realm and row this object is bound to, plus the construction and default-value
     * flags; getProxyState, equals and hashCode also read it.
     */
    private ProxyState<StickerData> proxyState;

    public CacheRecord() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy once: a non-null proxyState means it is already bound, so repeated calls
     * keep the first realm, row and column info.
     */
    @Override
    public void initRealmProxy() {
        if (proxyState != null)
            return;

        // The builder carries the realm, row, column info and construction options; its column
        // info is cast to this class's ColumnInfo, so one built for another table fails with
        // ClassCastException.
        ProxyContext.Builder context = ProxyContext.CONTEXT.get();
        columnInfo = (ColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }


    @Override
    public long getId() {
        // Every getter first has the realm check itself valid, so a read after the realm is
        // unusable fails there rather than at the row.
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        // While the object is under construction, a value is written through the row's table with
        // a trailing true flag instead of through the row, and only if default values are
        // accepted; otherwise the value is dropped and the column keeps what it had.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue())
                return;
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }
        // After construction, writes go through the row only after the same realm validity check
        // the getters use.
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.idIndex, value);
    }

    @Override
    public boolean isDownload() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isDownloadIndex);
    }

    @Override
    public void setDownload(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue())
                return;
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.isDownloadIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isDownloadIndex, value);
    }

    @Override
    public String getLinhThumb() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.linhThumbIndex);
    }

    @Override
    public void setLinhThumb(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue())
                return;
            final Row row = proxyState.getRow();
            // During construction a null string takes the three-argument table.a overload and a
            // non-null one the four-argument overload; both branches return before the normal
            // path.
            if (value == null) {
                row.getTable().a(columnInfo.linhThumbIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.linhThumbIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        // Outside construction, null is written with setNull instead of setString; the schema
        // declares this column nullable.
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.linhThumbIndex);
        } else {
            proxyState.getRow().setString(columnInfo.linhThumbIndex, value);
        }
    }

    @Override
    public String getLinkDownLoad() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.linkDownLoadIndex);
    }

    @Override
    public void setLinkDownLoad(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue())
                return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.linkDownLoadIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.linkDownLoadIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.linkDownLoadIndex);
        } else {
            proxyState.getRow().setString(columnInfo.linkDownLoadIndex, value);
        }
    }

    @Override
    public String getPathFolder() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.pathFolderIndex);
    }

    @Override
    public void setPathFolder(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue())
                return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.pathFolderIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.pathFolderIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.pathFolderIndex);
        } else {
            proxyState.getRow().setString(columnInfo.pathFolderIndex, value);
        }
    }

    @Override
    public long getTimeDownload() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getLong(columnInfo.timeDownloadIndex);
    }

    @Override
    public void setTimeDownload(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue())
                return;
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.timeDownloadIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.timeDownloadIndex, value);
    }

    @Override
    public int getType() {
        proxyState.getRealm().checkIfValid();
        // The column is stored as a long and narrowed to int here, so only the low 32 bits
        // survive: a stored 4294967297 comes back as 1.
        return (int) proxyState.getRow().getLong(columnInfo.typeIndex);
    }

    @Override
    public void setType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue())
                return;
            final Row row = proxyState.getRow();
            row.getTable().a(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        // The int is widened to long for storage, so any int round-trips through getType
        // unchanged.
        proxyState.getRow().setLong(columnInfo.typeIndex, value);
    }

    /**
     * Returns the existing Data class untouched if the schema already has one, and otherwise
     * creates it with the seven fields.
     */
    public static RealmObjectSchema createRealmObjectSchema(final RealmSchema realmSchema) {
        if (!realmSchema.contains("Data")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("Data");
            // The last addField flag is true for the four primitive fields and false for the three
            // strings; validateTable checks the same split through table.a.
            realmObjectSchema.addField("id", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.addField("isDownload", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.addField("linhThumb", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addField("linkDownLoad", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addField("pathFolder", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addField("timeDownload", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.addField("type", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("Data");
    }

    /**
     * Checks an existing class_Data table against the expected layout and returns its ColumnInfo,
     * throwing RealmMigrationNeededException at the first mismatch; the table is never changed.
     */
    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_Data")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'Data' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Data");
        // Column count rules: fewer than 7 always throws; more than 7 is only logged when
        // allowExtraColumns is true and throws otherwise; exactly 7 skips both. With 8 columns and
        // allowExtraColumns false, validation stops here.
        final long columnCount = table.b();
        if (columnCount != 7) {
            if (columnCount < 7) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 7 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 7 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 7 but was " + columnCount);
            }
        }
        // Filled for every column index from 0 to columnCount - 1, keyed by the String table.b(i)
        // returns and valued with table.c(i), so the field checks below are lookups by field name;
        // extra columns just add entries.
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.b(i), table.c(i));
        }

        // Created before the field checks because the nullability tests need the column indices it
        // holds.
        final ColumnInfo columnInfo = new ColumnInfo(sharedRealm, table);

        // A true table.d() stops validation with the primary-key message, which names the column
        // table.b(table.c()).
        if (table.d()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.b(table.c()) + " was removed.");
        }
        // Each of the seven fields gets the same three checks in turn: present in the map, of the
        // expected RealmFieldType, and giving the expected table.a result for its column index.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // For the primitive fields a true table.a result is rejected with the nullable-field
        // message.
        if (table.a(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isDownload")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isDownload' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isDownload") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isDownload' in existing Realm file.");
        }
        if (table.a(columnInfo.isDownloadIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isDownload' does support null values in the existing Realm file. Use corresponding boxed type for field 'isDownload' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("linhThumb")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'linhThumb' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("linhThumb") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'linhThumb' in existing Realm file.");
        }
        // For the string fields the test is inverted: a false table.a result is rejected with the
        // required-field message.
        if (!table.a(columnInfo.linhThumbIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'linhThumb' is required. Either set @Required to field 'linhThumb' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("linkDownLoad")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'linkDownLoad' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("linkDownLoad") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'linkDownLoad' in existing Realm file.");
        }
        if (!table.a(columnInfo.linkDownLoadIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'linkDownLoad' is required. Either set @Required to field 'linkDownLoad' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pathFolder")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'pathFolder' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pathFolder") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'pathFolder' in existing Realm file.");
        }
        if (!table.a(columnInfo.pathFolderIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'pathFolder' is required. Either set @Required to field 'pathFolder' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timeDownload")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'timeDownload' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timeDownload") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'long' for field 'timeDownload' in existing Realm file.");
        }
        if (table.a(columnInfo.timeDownloadIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'timeDownload' does support null values in the existing Realm file. Use corresponding boxed type for field 'timeDownload' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'type' in existing Realm file.");
        }
        if (table.a(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'type' does support null values in the existing Realm file. Use corresponding boxed type for field 'type' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only if all seven fields passed every check.
        return columnInfo;
    }

    /**
     * A proxy from a realm on another thread is rejected, a proxy from a realm with the same path
     * is returned as is, an object already in cache gets its earlier copy, and anything else is
     * copied.
     */
    public static StickerData copyOrUpdate(StickerStore realm, StickerData object, boolean update, Map<RealmModel, RealmProxy> cache) {
        // The thread test runs before the path test, so a proxy from another thread throws
        // IllegalArgumentException even when its realm has the same path.
        if (object instanceof RealmProxy && ((RealmProxy) object).getProxyState().getRealm() != null && ((RealmProxy) object).getProxyState().getRealm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmProxy && ((RealmProxy) object).getProxyState().getRealm() != null && ((RealmProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        // cache maps source objects to the proxies already made for them during one copy
        // operation, so the same source is not copied twice.
        StickerData realmObject = (StickerData) cache.get(object);
        if (realmObject != null) {
            return realmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new StickerData in realm and copies all seven fields into it through
     * CacheRecordAccessor; newObject must implement that interface or the cast throws
     * ClassCastException.
     */
    public static StickerData copy(StickerStore realm, StickerData newObject, boolean update, Map<RealmModel, RealmProxy> cache) {
        RealmProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (StickerData) realmObject;
        }
        StickerData realmObjectCopy = realm.createObject(StickerData.class, false, Collections.emptyList());
        // The new proxy is registered in cache before its fields are set, so later lookups for the
        // same source during the same operation return it.
        cache.put(newObject, (RealmProxy) realmObjectCopy);

        CacheRecordAccessor realmObjectSource = (CacheRecordAccessor) newObject;
        CacheRecordAccessor realmObjectCopySource = (CacheRecordAccessor) realmObjectCopy;

        // Fields are copied in the schema's field order; null strings from the source reach the
        // setters, which take their null branch.
        realmObjectCopySource.setId(realmObjectSource.getId());
        realmObjectCopySource.setDownload(realmObjectSource.isDownload());
        realmObjectCopySource.setLinhThumb(realmObjectSource.getLinhThumb());
        realmObjectCopySource.setLinkDownLoad(realmObjectSource.getLinkDownLoad());
        realmObjectCopySource.setPathFolder(realmObjectSource.getPathFolder());
        realmObjectCopySource.setTimeDownload(realmObjectSource.getTimeDownload());
        realmObjectCopySource.setType(realmObjectSource.getType());
        return realmObjectCopy;
    }

    /**
     * Returns null until initRealmProxy has run; copyOrUpdate reads this on source objects to find
     * their realm.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Built from the same three values equals compares: realm path, table name from table.h(), and
     * row index, with a null string counting as 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().h();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR of its high and low halves. Example with
        // both strings null and row index 5: 17*31*31 = 16337, plus 5 gives 16342.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share realm path, table name and row index, whatever their
     * field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Uses getClass rather than instanceof, so an object of any other class, a subclass
        // included, never equals a CacheRecord.
        if (getClass() != o.getClass()) return false;
        CacheRecord aData = (CacheRecord) o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aData.proxyState.getRealm().getPath();
        // A null path equals only another null path; table names follow the same rule below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow().getTable().h();
        String otherTableName = aData.proxyState.getRow().getTable().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;
        if (proxyState.getRow().getIndex() != aData.proxyState.getRow().getIndex()) return false;
        return true;
    }

    /**
     * The internal table name that validateTable looks up; the schema class itself is named Data.
     */
    public static String getTableName() {
        return "class_Data";
    }

    /**
     * Holds the column index of each of the seven fields so the accessors need no lookup by name.
     */
    public static final class ColumnInfo extends ColumnInfoBase {

        long idIndex;
        long isDownloadIndex;
        long linhThumbIndex;
        long linkDownLoadIndex;
        long pathFolderIndex;
        long timeDownloadIndex;
        long typeIndex;

        ColumnInfo(SharedRealm sharedRealm, Table table) {
            // Seven matches the column count validateTable requires; each index is resolved by
            // field name and expected RealmFieldType through getValidColumnIndex.
            super(7);
            idIndex = getValidColumnIndex(table, "id", RealmFieldType.INTEGER);
            isDownloadIndex = getValidColumnIndex(table, "isDownload", RealmFieldType.BOOLEAN);
            linhThumbIndex = getValidColumnIndex(table, "linhThumb", RealmFieldType.STRING);
            linkDownLoadIndex = getValidColumnIndex(table, "linkDownLoad", RealmFieldType.STRING);
            pathFolderIndex = getValidColumnIndex(table, "pathFolder", RealmFieldType.STRING);
            timeDownloadIndex = getValidColumnIndex(table, "timeDownload", RealmFieldType.INTEGER);
            typeIndex = getValidColumnIndex(table, "type", RealmFieldType.INTEGER);
        }

        /**
         * Copy constructor: the base class receives the source and mutability flag, then
         * copyColumnInfo copies all seven indices.
         */
        ColumnInfo(ColumnInfoBase src, boolean mutable) {
            super(src, mutable);
            copyColumnInfo(src, this);
        }

        @Override
        protected final ColumnInfoBase copy(boolean mutable) {
            return new ColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to ColumnInfo, so passing a ColumnInfoBase of another table
         * throws ClassCastException; no index is recomputed.
         */
        @Override
        protected final void copyColumnInfo(ColumnInfoBase rawSrc, ColumnInfoBase rawDst) {
            final ColumnInfo src = (ColumnInfo) rawSrc;
            final ColumnInfo dst = (ColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.isDownloadIndex = src.isDownloadIndex;
            dst.linhThumbIndex = src.linhThumbIndex;
            dst.linkDownLoadIndex = src.linkDownLoadIndex;
            dst.pathFolderIndex = src.pathFolderIndex;
            dst.timeDownloadIndex = src.timeDownloadIndex;
            dst.typeIndex = src.typeIndex;
        }
    }
}
