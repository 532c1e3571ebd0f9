/*
 * Supplies the OkHttpClient.Builder from NetworkModule, which needs no dependencies. It is the
 * first link in the client chain.
 */
package module;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Provider of NetworkModule.provideOkHttpClientBuilder().
 */
public final class NetworkModule_ProvideOkHttpClientBuilderFactory implements Provider<OkHttpClient.Builder> {
    public final NetworkModule module;

    public NetworkModule_ProvideOkHttpClientBuilderFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        // NetworkModule creates a new builder with 10-minute read and write timeouts on every
        // call, so no builder is shared between callers.
        return provideOkHttpClientBuilder(module);
    }

    public static NetworkModule_ProvideOkHttpClientBuilderFactory create(NetworkModule module) {
        return new NetworkModule_ProvideOkHttpClientBuilderFactory(module);
    }

    public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule instance) {
        return instance.provideOkHttpClientBuilder();
    }
}
