/*
 * Declares the Retrofit endpoints the app calls, and each returns a Call that the caller must
 * enqueue or execute. Methods with an @Url argument request whatever address the caller passes.
 * searchJobs sends its map entries as query parameters to one fixed address.
 */
package canada.job.search.apidata;

import canada.job.search.model.category.CategoryMain;
import canada.job.search.model.jobdetail.Detail_jd;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface APIInterface {
    @GET
    Call<List<CategoryMain>> getCategory(@Url String url);

    @GET("https://api.vacancies.example/api/jobs/search")
    Call<Object> searchJobs(@QueryMap Map<String, String> params);

    @GET
    Call<Object> getJobList(@Url String url);

    @GET
    Call<Object> getSuggestions(@Url String url);

    @GET
    Call<List<String>> getSerchHit(@Url String location);

    @GET
    Call<Detail_jd> getJobDetail(@Url String url);



    /**
     * The three values go as a form-encoded POST body to a path resolved against the base URL of
     * the Retrofit client that created this interface.
     */
    @FormUrlEncoded
    @POST("api_services/register_device.php")
    Call<Object> registerDevice(@Field("package_name") String packageName,
                                @Field("device_type") String deviceType,
                                @Field("device_token") String deviceToken);


}
