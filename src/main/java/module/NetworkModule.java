package module;

import com.alredex.vocalremover.AudioApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import remote.ApiService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over OkHttp with Gson and RxJava2, at the base URL setting AppModule reads.
 */
public class NetworkModule {
    public Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder()
                .baseUrl(AppModule.readBaseUrl(AudioApplication.appContext))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /** The AI upload is answered after the separation, so reads may take minutes. */
    public OkHttpClient.Builder provideOkHttpClientBuilder() {
        return new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES);
    }

    public OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        return builder.build();
    }

    public Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return builder.client(client).build();
    }

    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
