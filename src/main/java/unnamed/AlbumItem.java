package unnamed;

/**
 * One image folder of the media store: its bucket, name, image count and newest image.
 */
public class AlbumItem {
    public int bucketId;
    public String name;
    /**
     * Raised once per image row. coverPath is the first row seen, which is the newest in the query
     * order.
     */
    public int count;
    public String coverPath;
}
