package unnamed;

/**
 * The answer to an operation: its status and body, or the failure.
 */
public interface ResponseListener {
    /**
     * Called for every HTTP status, on the HTTP client's thread when BaseOperation calls it.
     */
    void onResponse(int code, String body);

    /**
     * Transport failures only; error statuses arrive through onResponse.
     */
    void onFailure(Exception e);
}
