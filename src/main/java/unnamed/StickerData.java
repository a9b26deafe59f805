/*
 * Stores one sticker pack record: id, type, download time, thumbnail and download links, a
 * downloaded flag and a local folder path. The getters and setters implement CacheRecordAccessor.
 * The *Value methods, checkDownloaded and toString reach the data through those accessors rather
 * than the fields. StoredObject and RealmProxy tie the class to a database layer, and the
 * constructor runs proxy setup only for RealmProxy instances.
 */
package unnamed;

public class StickerData extends StoredObject implements CacheRecordAccessor {
    private long id;
    private int type;
    private long timeDownload;
    private String linhThumb;
    private String linkDownLoad;
    private boolean isDownload;
    private String pathFolder;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public boolean isDownload() {
        return isDownload;
    }

    @Override
    public String getLinhThumb() {
        return linhThumb;
    }

    @Override
    public String getLinkDownLoad() {
        return linkDownLoad;
    }

    @Override
    public String getPathFolder() {
        return pathFolder;
    }

    @Override
    public long getTimeDownload() {
        return timeDownload;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setDownload(boolean download) {
        isDownload = download;
    }

    @Override
    public void setLinhThumb(String linhThumb) {
        this.linhThumb = linhThumb;
    }

    @Override
    public void setLinkDownLoad(String linkDownLoad) {
        this.linkDownLoad = linkDownLoad;
    }

    @Override
    public void setPathFolder(String pathFolder) {
        this.pathFolder = pathFolder;
    }

    @Override
    public void setTimeDownload(long timeDownload) {
        this.timeDownload = timeDownload;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Managed instances get their storage context attached here; plain instances skip the call.
     */
    public StickerData() {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).initRealmProxy();
        }
    }

    /**
     * Calls isDownload() rather than reading the field, so a subclass that overrides the accessor
     * supplies the value; each wrapper below follows the same pattern.
     */
    public boolean checkDownloaded() {
        return isDownload();
    }

    public void setDownloadedState(boolean isDownloaded) {
        setDownload(isDownloaded);
    }

    public int getTypeValue() {
        return getType();
    }

    public void setTypeValue(int type) {
        setType(type);
    }

    public long getIdValue() {
        return getId();
    }

    public void setIdValue(long id) {
        setId(id);
    }

    /**
     * There is no matching getter wrapper; read the value through getTimeDownload.
     */
    public void setTimeDownloadValue(long timeDownload) {
        setTimeDownload(timeDownload);
    }

    public String getThumbLinkValue() {
        return getLinhThumb();
    }

    public void setThumbLinkValue(String thumbLink) {
        setLinhThumb(thumbLink);
    }

    public String getDownloadLinkValue() {
        return getLinkDownLoad();
    }

    public void setDownloadLinkValue(String downloadLink) {
        setLinkDownLoad(downloadLink);
    }

    public String getFolderPathValue() {
        return getPathFolder();
    }

    public void setFolderPathValue(String path) {
        setPathFolder(path);
    }

    @Override
    public String toString() {
        // Every value is read through its getter, so a subclass's accessors decide what is
        // printed.
        return "Data{" +
                "id=" + getId() +
                ", type=" + getType() +
                ", timeDownload=" + getTimeDownload() +
                ", linhThumb='" + getLinhThumb() + '\'' +
                ", linkDownLoad='" + getLinkDownLoad() + '\'' +
                ", isDownload=" + isDownload() +
                ", pathFolder='" + getPathFolder() + '\'' +
                '}';
    }
}
