/*
 * Provides an ApiClient by taking an ApiConfig from configProvider on each get() and passing it to
 * AppModule.provideApiClient, which constructs a new ApiClient around it.
 */
package module;

import api.ApiClient;
import api.ApiConfig;
import javax.inject.Provider;

/**
 * Provider of AppModule.provideApiClient().
 */
public final class AppModule_ProvideApiClientFactory implements Provider<ApiClient> {
    public final AppModule module;
    public final Provider<ApiConfig> configProvider;

    public AppModule_ProvideApiClientFactory(AppModule module, Provider<ApiConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public ApiClient get() {
        // No caching here: each call makes another ApiClient from a freshly requested config.
        return provideApiClient(module, configProvider.get());
    }

    public static AppModule_ProvideApiClientFactory create(AppModule module, Provider<ApiConfig> configProvider) {
        return new AppModule_ProvideApiClientFactory(module, configProvider);
    }

    public static ApiClient provideApiClient(AppModule instance, ApiConfig config) {
        return instance.provideApiClient(config);
    }
}
