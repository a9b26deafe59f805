// Stand-in for a Glide-like image loader (its real package needs the support library): it decodes
// off the main thread and sets the picture on the main thread. Where a request's result goes.
package unnamed;

/**
 * Declares no methods, unlike Glide's Target, which receives load callbacks and size requests.
 */
public interface Target<R> {
}
