package unnamed;

/**
 * A promoted app from the categories list; its store page comes from the package name.
 */
public class AppInfo {
    private String packageName;
    private String name;
    private String iconUrl;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * The Play Store page of packageName; a null name gives a URL ending in "id=null".
     */
    public String getUrl() {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }
}
