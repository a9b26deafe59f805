/*
 * Holds one cached response in nine final fields set only by the constructor; isExpired compares
 * expiresAt with a timestamp the caller supplies, so the entry never reads a clock itself.
 */
package unnamed;

public class CacheEntry {
    public final long expiresAt;
    public final Headers headers;
    public final Body body;
    public final Status status;
    public final Cookies cookies;
    public final Origin origin;
    public final Timing timing;
    public final int maxAge;
    public final int retryCount;

    public CacheEntry(long expiresAt, Headers headers, Body body, Status status, Cookies cookies, Origin origin, Timing timing,
                      int maxAge, int retryCount) {
        this.expiresAt = expiresAt;
        this.headers = headers;
        this.body = body;
        this.status = status;
        this.cookies = cookies;
        this.maxAge = maxAge;
        this.retryCount = retryCount;
        this.origin = origin;
        this.timing = timing;
    }

    /**
     * Expired only when strictly past: expiresAt 1000 is not expired at 1000 but is at 1001.
     */
    public boolean isExpired(long currentTimestamp) {
        return expiresAt < currentTimestamp;
    }
}
