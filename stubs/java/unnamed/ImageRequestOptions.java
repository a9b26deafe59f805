// Stand-in for a Glide-like image loader (its real package needs the support library): it decodes
// off the main thread and sets the picture on the main thread. The options of one request.
package unnamed;

public class ImageRequestOptions {
    int placeholderId;

    public ImageRequestOptions placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public ImageRequestOptions build() {
        return this;
    }
}
