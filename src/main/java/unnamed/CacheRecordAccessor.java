/*
 * Getter and setter pairs for the seven Data fields; CacheRecord implements them against its row,
 * and its copy method moves a StickerData's values through this interface.
 */
package unnamed;

//Data
public interface CacheRecordAccessor {
    void setType(int type);

    void setId(long id);

    void setLinhThumb(String linhThumb);

    void setDownload(boolean download);

    long getId();

    void setLinkDownLoad(String linkDownLoad);

    void setTimeDownload(long timeDownload);

    boolean isDownload();

    void setPathFolder(String pathFolder);

    String getLinhThumb();

    String getLinkDownLoad();

    String getPathFolder();

    long getTimeDownload();

    int getType();
}
