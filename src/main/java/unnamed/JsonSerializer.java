/*
 * Converts a CacheRequest into a JSONObject; the shape is left to implementations.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonSerializer {
    JSONObject serialize(CacheRequest cacheRequest);
}
