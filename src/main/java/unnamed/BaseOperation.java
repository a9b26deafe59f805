/*
 * One-shot HTTP call. The constructor fixes client, url, body, method and listener, and run()
 * builds the request and enqueues it on the ApiClient's OkHttp client, returning at once. Each
 * run() call sends a new request.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends data to url with its method through the ApiClient's HTTP client when run, and reports the
 * answer to the listener (on the HTTP client's thread).
 */
public class BaseOperation {
    private final ApiClient apiClient;
    private final String url;
    private final String data;
    private final ResponseListener listener;
    private final RequestMethod method;

    public BaseOperation(ApiClient apiClient, String url, String data, ResponseListener listener, RequestMethod method) {
        this.apiClient = apiClient;
        this.url = url;
        this.data = data;
        this.listener = listener;
        this.method = method;
    }

    public void run() {
        // The body is always sent as JSON, whatever the method; the method string is the enum
        // constant's name.
        Request request = new Request.Builder().url(url)
                .method(method.name(), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data))
                .build();
        apiClient.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every status reaches onResponse, errors included; only transport failures go to
                // onFailure.
                listener.onResponse(response.code(), response.body().string());
            }
        });
    }
}
