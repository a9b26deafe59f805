// Stand-in for Realm (renamed here; not served): a small store that hands the work on to Android's
// SQLite. A model object bound to a stored row.
package unnamed;

public interface RealmProxy {
    void initRealmProxy();

    ProxyState<?> getProxyState();
}
