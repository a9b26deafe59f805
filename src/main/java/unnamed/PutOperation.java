/*
 * A BaseOperation fixed to RequestMethod.PUT, passing client, url, data and listener through
 * unchanged.
 */
package unnamed;

public class PutOperation extends BaseOperation {

    public PutOperation(ApiClient apiClient, String url, String data, ResponseListener responseListener) {
        super(apiClient, url, data, responseListener, RequestMethod.PUT);
    }
}
