/*
 * Dagger module that builds the shared HTTP stack. An OkHttp client with a disk cache and timeouts
 * runs an application interceptor and a Stetho network interceptor, and a Retrofit instance on top
 * of it uses RxJava call adapters and Gson. The application interceptor attaches the bearer token
 * from the local data source and logs each exchange. It also unwraps the server's JSON envelope,
 * so Retrofit sees only the payload on success and an HTTP 400 otherwise.
 */
package com.solnotec.data.source.remote.api;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.solnotec.Constants;
import com.solnotec.data.source.local.LocalDataSource;

import dagger.Provides;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@dagger.Module
public class ApiModule {

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    public static final int DISK_CACHE_SIZE = 50 * 1024 * 1024; //50MB
    /**
     * In seconds. It applies separately to connect, read and write.
     */
    public static final long TIMEOUT = 10L;
    /**
     * Maximum number of response characters written to the debug log.
     */
    public static final int LIMIT_LOGCAT_RESPONSE = 1000;

    /**
     * The response cache lives in an "http" subfolder of the app cache directory. The application
     * interceptor runs once per call and sees the unwrapped result, while the network interceptor
     * sees each wire exchange.
     */
    @Provides
    @Singleton
    OkHttpClient provideClient(Context context,
                               @Named("interceptor") Interceptor interceptor,
                               @Named("networkInterceptor") Interceptor networkInterceptor) {

        File cacheDirectory = new File(context.getCacheDir(), "http");
        Cache cache = new Cache(cacheDirectory, DISK_CACHE_SIZE);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addNetworkInterceptor(networkInterceptor);

        return clientBuilder.build();
    }

    /**
     * Gson converts the body the interceptor leaves behind, which on success is only the
     * envelope's data value.
     */
    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client, @BaseUrl String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    /**
     * Not singleton-scoped, so each request for it builds a new lambda. It still reads the token
     * per request, so a changed token applies to the next call.
     */
    @Provides
    @Named("interceptor")
    Interceptor provideInterceptor(LocalDataSource localDs) {
        return chain -> {
            Request request = chain.request();

            // The Authorization header is added only when a non-empty token is stored. Otherwise
            // the request goes out unchanged.
            if (!TextUtils.isEmpty(localDs.getAccessToken())) {
                Request.Builder builder = request.newBuilder();
                builder.addHeader("Authorization", "Bearer " + localDs.getAccessToken());
                request = builder.build();
            }

            Response response = chain.proceed(request);
            // A response body can be read only once. Every response returned below therefore gets
            // a new body built from this string.
            String bodyString = response.body().string();

            // Logs the request headers with Authorization removed, so the token never reaches the
            // log.
            Timber.i("Sending request %s on %s%n%s",
                    request.url(), chain.connection(),
                    request.headers().newBuilder().removeAll("Authorization").build());

            Timber.d("REQUEST BODY BEGIN\n%s\nREQUEST BODY END",
                    bodyString.length() > LIMIT_LOGCAT_RESPONSE
                            ? bodyString.substring(0, LIMIT_LOGCAT_RESPONSE)
                            : bodyString
            );

            // Unwrap the API envelope: on success, "data" holds the payload.
            try {
                // A missing "code" or "data", or a body that is not a JSON object (such as an
                // array), throws JSONException and falls through to the raw body. For {"code":
                // success, "message": "ok", "data": {...}}, the result is a 200 whose body is the
                // data value as JSON text.
                JSONObject jObj = new JSONObject(bodyString);
                final int appCode = jObj.getInt("code");
                if (appCode == Constants.CODE_SUCCESS) {
                    return response.newBuilder()
                            .code(HttpURLConnection.HTTP_OK)
                            .body(ResponseBody.create(response.body().contentType(), jObj.getString("data")))
                            .message(jObj.getString("message"))
                            .build();
                } else {
                    // Keeps the full envelope as the body and puts the app code in the HTTP
                    // message. Retrofit treats the 400 as an error, so the Observable fails with
                    // an HttpException.
                    return response.newBuilder()
                            .code(HttpURLConnection.HTTP_BAD_REQUEST)
                            .body(ResponseBody.create(response.body().contentType(), bodyString))
                            .message(String.valueOf(appCode))
                            .build();
                }
            } catch (JSONException e) {
                // The exception is only printed, and the response is still returned below.
                e.printStackTrace();
            }

            // Not the envelope: the body as it came, since the original one has been read.
            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), bodyString))
                    .build();
        };
    }

    /**
     * Gives Stetho access to network traffic for inspection.
     */
    @Provides
    @Named("networkInterceptor")
    Interceptor provideNetworkInterceptor() {
        return new StethoInterceptor();
    }

}
