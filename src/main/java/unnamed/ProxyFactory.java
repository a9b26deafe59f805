/*
 * Both constructors are private, so instances come only from fromRealm or fromSchema, which hand
 * their source straight to the matching ProxyContext constructor.
 */
package unnamed;

public class ProxyFactory extends ProxyContext {

    private ProxyFactory(RealmSource realmSource) {
        super(realmSource);
    }

    private ProxyFactory(SchemaSource schemaSource) {
        super(schemaSource);
    }

    static ProxyFactory fromRealm(RealmSource realmSource) {
        return new ProxyFactory(realmSource);
    }

    static ProxyFactory fromSchema(SchemaSource schemaSource) {
        return new ProxyFactory(schemaSource);
    }
}
