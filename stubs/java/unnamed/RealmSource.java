// Stand-in for Realm (renamed here; not served): a small store that hands the work on to Android's
// SQLite. What a proxy context is made from: a store.
package unnamed;

public interface RealmSource {
}
