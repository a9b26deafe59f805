// Stand-in for Realm (renamed here; not served): a small store that hands the work on to Android's
// SQLite. The base of stored models.
package unnamed;

/**
 * Has no methods, unlike Realm's RealmObject (isValid, deleteFromRealm, addChangeListener).
 */
public abstract class StoredObject implements RealmModel {
}
