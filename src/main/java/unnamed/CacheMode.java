package unnamed;

/**
 * 缓存的使用模式
 */
public enum CacheMode {
    /**
     * 使用上次缓存
     */
    USE_CACHE,

    /**
     * 跳过读取缓存
     */
    SKIP_CACHE_LOOKUP,

    /**
     * 忽略缓存的过期时间
     */
    IGNORE_CACHE_EXPIRATION
}
