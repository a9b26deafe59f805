/*
 * Holds the shared constant TAG_NONE, whose value is null.
 */
package unnamed;

/**
 * 常量类
 */
public class CacheConstants {
    public static final String TAG_NONE = null;
}
