/*
 * Builds the OkHttpClient by taking a builder from the injected provider and calling build() on it
 * through NetworkModule.provideOkHttpClient. It sits between the builder factory and the Retrofit
 * factory.
 */
package module;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Provider of NetworkModule.provideOkHttpClient().
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
    public final NetworkModule module;
    public final Provider<OkHttpClient.Builder> builderProvider;

    public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public OkHttpClient get() {
        // When the provider is the builder factory, each get() starts from a fresh builder and
        // yields a separate client that carries the long timeouts.
        return provideOkHttpClient(module, builderProvider.get());
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(module, builderProvider);
    }

    public static OkHttpClient provideOkHttpClient(NetworkModule instance, OkHttpClient.Builder builder) {
        return instance.provideOkHttpClient(builder);
    }
}
