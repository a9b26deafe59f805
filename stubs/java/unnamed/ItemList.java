// Stand-in for Realm (renamed here; not served): a small store that hands the work on to Android's
// SQLite. Query results, in insertion order.
package unnamed;

import java.util.ArrayList;

/**
 * A fixed snapshot filled once, unlike Realm's results, which update themselves as the store
 * changes.
 */
public class ItemList<E> extends ArrayList<E> {
}
