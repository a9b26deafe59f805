package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The content server's client. Its address comes from the system property "selfie.api.base_url"
 * (ending in "/"); answers are delivered on the main thread.
 */
public class ApiClient {
    /**
     * One client per ApiClient, used by BaseOperation. The Retrofit from getClient builds its own.
     */
    private final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Builds a new Retrofit on every call. Retrofit rejects a base URL whose path does not end in
     * "/".
     */
    public static Retrofit getClient() {
        final Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("selfie.api.base_url", "http://localhost/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Retrofit callbacks run on the main looper, so they may touch views.
                        main.post(command);
                    }
                })
                .build();
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
