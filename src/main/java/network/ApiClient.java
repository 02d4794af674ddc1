/*
 * Builds Retrofit instances that all share one OkHttpClient and one main-thread Handler. When
 * listingsUrl is set, the client's interceptor rewrites requests bound for either listings host so
 * they reach that server instead, keeping their path and query. Requests to any other host pass
 * through unchanged. Each getClient call returns a new Retrofit with Gson conversion on top of
 * this shared client.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import canada.job.search.AppConfig;

import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app's endpoints: relative paths go to AppConfig.baseUrl, and the listings API
 * is called by its full URLs. Callbacks run on the main thread.
 */
public class ApiClient {

    /**
     * Where requests for the listings hosts go instead, e.g. "http://localhost:8080" for a server on
     * this machine; null sends them to the hosts the code names.
     */
    public static String listingsUrl = null;

    /**
     * The request's host is compared exactly against these names, so subdomains and other hosts
     * are never rewritten.
     */
    static final List<String> LISTINGS_HOSTS = Arrays.asList("api.listings.example", "api.vacancies.example");

    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                if (listingsUrl != null && LISTINGS_HOSTS.contains(request.url().host())) {
                    // listingsUrl is parsed on every matching request, so a value changed at
                    // runtime applies to the next call. A malformed value makes HttpUrl.get throw
                    // IllegalArgumentException.
                    HttpUrl to = HttpUrl.get(listingsUrl);
                    // Only the scheme, host and port change. A request for path jobs with query
                    // page=2 keeps both and takes its scheme, host and port from listingsUrl. Any
                    // path inside listingsUrl is dropped.
                    HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            })
            .build();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The "/" is appended because Retrofit requires a base URL that ends in a slash.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl + "/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
