// Stand-in for a Glide-like image loader (its real package needs the support library): it decodes
// off the main thread and sets the picture on the main thread. A failed request.
package unnamed;

public class GlideException extends Exception {
    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
