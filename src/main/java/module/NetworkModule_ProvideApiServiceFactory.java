/*
 * Turns the Retrofit from the injected provider into an ApiService by calling
 * NetworkModule.provideApiService, which runs retrofit.create(ApiService.class). It sits at the
 * end of the chain that runs from the Retrofit builder and the OkHttp client to Retrofit and then
 * to the service.
 */
package module;

import javax.inject.Provider;
import remote.ApiService;
import retrofit2.Retrofit;

/**
 * Provider of NetworkModule.provideApiService().
 */
public final class NetworkModule_ProvideApiServiceFactory implements Provider<ApiService> {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        // A Retrofit is requested from the provider on each get(), and a service proxy is created
        // from it every time.
        return provideApiService(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideApiServiceFactory(module, retrofitProvider);
    }

    public static ApiService provideApiService(NetworkModule instance, Retrofit retrofit) {
        return instance.provideApiService(retrofit);
    }
}
