// Stand-in for Realm (renamed here; not served): a small store that hands the work on to Android's
// SQLite. A stored model.
package unnamed;

public interface RealmModel {
}
