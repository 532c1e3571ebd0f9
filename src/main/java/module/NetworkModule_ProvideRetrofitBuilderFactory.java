/*
 * Supplies the Retrofit.Builder from NetworkModule. It has no dependencies.
 */
package module;

import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provider of NetworkModule.provideRetrofitBuilder().
 */
public final class NetworkModule_ProvideRetrofitBuilderFactory implements Provider<Retrofit.Builder> {
    public final NetworkModule module;

    public NetworkModule_ProvideRetrofitBuilderFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Retrofit.Builder get() {
        // The base URL is read from AppModule.readBaseUrl with the application context at call
        // time, so a changed setting reaches only builders requested after the change.
        return provideRetrofitBuilder(module);
    }

    public static NetworkModule_ProvideRetrofitBuilderFactory create(NetworkModule module) {
        return new NetworkModule_ProvideRetrofitBuilderFactory(module);
    }

    public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance) {
        return instance.provideRetrofitBuilder();
    }
}
