package unnamed;

/**
 * 缓存供应者
 */
public interface CacheProvider {

    /**
     * 获取当前缓存的数据
     *
     * @return 缓存对象
     */
    CacheEntry getDefault();

    /**
     * 根据不同的缓存模式获取缓存对象
     *
     * @param cacheMode 缓存的模式
     * @return 缓存对象
     */
    CacheEntry get(CacheMode cacheMode);
}
