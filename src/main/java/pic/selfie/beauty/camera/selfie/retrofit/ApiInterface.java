/*
 * Retrofit service with one GET to categories, resolved against the client's base URL.
 */
package pic.selfie.beauty.camera.selfie.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;

import unnamed.CategoryResponse;

public interface ApiInterface {
    @GET("categories")
    Call<CategoryResponse> getCategory();
}
