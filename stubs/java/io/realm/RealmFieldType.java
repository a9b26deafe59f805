// Stand-in for Realm (not served here): a small store that hands the work on to Android's SQLite.
// A field's type, kept in the SQLite column's declared type.
package io.realm;

/**
 * Only three types here; Realm's enum has many more.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING
}
