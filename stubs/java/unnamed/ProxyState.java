// Stand-in for Realm (renamed here; not served): a small store that hands the work on to Android's
// SQLite. A bound object's store, row and construction state.
package unnamed;

import java.util.List;

public class ProxyState<E> {
    private final E model;
    private StickerStore realm;
    private Row row;
    private boolean underConstruction = true;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;

    public ProxyState(E model) {
        this.model = model;
    }

    public StickerStore getRealm() {
        return realm;
    }

    public void setRealm(StickerStore realm) {
        this.realm = realm;
    }

    public Row getRow() {
        return row;
    }

    public void setRow(Row row) {
        this.row = row;
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public void setConstructionFinished() {
        underConstruction = false;
    }

    public boolean acceptDefaultValue() {
        return acceptDefaultValue;
    }

    public void setAcceptDefaultValue(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public void setExcludeFields(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }
}
