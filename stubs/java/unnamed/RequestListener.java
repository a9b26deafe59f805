// Stand-in for a Glide-like image loader (its real package needs the support library): it decodes
// off the main thread and sets the picture on the main thread. A request's outcome; true means the caller handled it.
package unnamed;

public interface RequestListener<R> {
    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
