/*
 * Builds a CacheEntry from an ApiResponse and a JSONObject, allowing JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseParser {

    CacheEntry parse(ApiResponse response, JSONObject jsonObject) throws JSONException;
}
