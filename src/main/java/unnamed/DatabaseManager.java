/*
 * Process-wide holder of one StickerStore: init builds it and getInstance returns it. The query
 * methods split the stickers by their type column into the three typed groups and everything else.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the sticker store, opened on the thread that called init.
 */
public class DatabaseManager {
    /**
     * Null until init runs; getInstance returns null before then.
     */
    private static DatabaseManager instance;
    private final StickerStore store;

    private DatabaseManager(Context context) {
        store = new StickerStore(context);
    }

    /**
     * Each call replaces the instance and its store; earlier holders keep the old one.
     */
    public static synchronized void init(Context context) {
        instance = new DatabaseManager(context.getApplicationContext());
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public StickerStore getStickerStore() {
        return store;
    }

    /** Backgrounds. */
    public ItemList<StickerData> getTypeOneStickers() {
        return store.query("type = ?", "1");
    }

    /** Animoji. */
    public ItemList<StickerData> getTypeTwoStickers() {
        return store.query("type = ?", "2");
    }

    /** Stickers. */
    public ItemList<StickerData> getTypeThreeStickers() {
        return store.query("type = ?", "3");
    }

    public ItemList<StickerData> getOtherStickers() {
        return store.query("type NOT IN (1, 2, 3)");
    }

    /** Records where the item with this id was extracted, whether it is downloaded, and when. */
    public void updateDownloadState(long id, String path, boolean downloaded, long time) {
        // The store is opened only around this lookup; if no item has the id, the loop does
        // nothing.
        store.open();
        for (StickerData item : store.query("id = ?", String.valueOf(id))) {
            item.setFolderPathValue(path);
            item.setDownloadedState(downloaded);
            item.setTimeDownloadValue(time);
        }
        store.close();
    }
}
