// Stand-in for a Glide-like image loader (its real package needs the support library): it decodes
// off the main thread and sets the picture on the main thread. Where a result came from.
package unnamed;

public enum DataSource {
    /**
     * Only LOCAL, even for http loads; Glide's enum also has REMOTE and cache sources.
     */
    LOCAL
}
