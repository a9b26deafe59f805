/*
 * Holds one gallery entry's path, date-added text, type and rank. It can be passed through a
 * Parcel and sorted by its date string. writeToParcel and the Parcel constructor handle path,
 * dateAdded and type in the same order, and CREATOR rebuilds items through that constructor.
 * DATE_COMPARATOR reverses the natural String order of dateAdded.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class GalleryItem implements Parcelable {
    public static final Creator<GalleryItem> CREATOR = new GalleryItemCreator();
    public static Comparator<GalleryItem> DATE_COMPARATOR = new GalleryDateComparator();

    private String path;
    private String dateAdded;
    private int type;
    private int rank;

    public GalleryItem(String path, String dateAdded, int type, int rank) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.type = type;
        this.rank = rank;
    }

    /**
     * Reads in the exact order writeToParcel writes; changing one order without the other puts
     * values into the wrong fields.
     */
    protected GalleryItem(Parcel in) {
        path = in.readString();
        dateAdded = in.readString();
        type = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    @Override
    public String toString() {
        return "ItemGallery{" +
                "path='" + path + '\'' +
                ", dateadd='" + dateAdded + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(dateAdded);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    static class GalleryItemCreator implements Creator<GalleryItem> {

        @Override
        public GalleryItem createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public GalleryItem[] newArray(int size) {
            return newArrayOf(size);
        }

        public GalleryItem fromParcel(Parcel in) {
            return new GalleryItem(in);
        }

        public GalleryItem[] newArrayOf(int size) {
            return new GalleryItem[size];
        }
    }

    static class GalleryDateComparator implements Comparator<GalleryItem> {

        @Override
        public int compare(GalleryItem o1, GalleryItem o2) {
            return compareByDate(o1, o2);
        }

        public int compareByDate(GalleryItem item1, GalleryItem item2) {
            // The comparison is lexical, so it follows numeric order only for strings of equal
            // width; compare("9", "10") is positive, so "9" sorts ahead of "10". A null dateAdded
            // on item1 throws NullPointerException.
            int result = item1.getDateAdded().compareTo(item2.getDateAdded());
            // The sign is flipped so larger strings come first, for example "200" before "100".
            if(result < 0)
                return 1;
            else if(result > 0)
                return -1;
            else
                return 0;
        }
    }
}
