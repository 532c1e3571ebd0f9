/*
 * Dependency-injection provider for ApiConfig: it holds providers for the context and the base
 * URL, resolves both again on each get, and passes them to the constructor through newInstance.
 */
package api;

import android.content.Context;
import javax.inject.Provider;

/**
 * Builds a new ApiConfig on every get().
 */
public final class ApiConfig_Factory implements Provider<ApiConfig> {
    public final Provider<Context> contextProvider;
    public final Provider<String> baseUrlProvider;

    public ApiConfig_Factory(Provider<Context> contextProvider, Provider<String> baseUrlProvider) {
        this.contextProvider = contextProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public ApiConfig get() {
        // Nothing is cached, so each call returns a distinct ApiConfig.
        return newInstance(contextProvider.get(), baseUrlProvider.get());
    }

    public static ApiConfig_Factory create(Provider<Context> contextProvider, Provider<String> baseUrlProvider) {
        return new ApiConfig_Factory(contextProvider, baseUrlProvider);
    }

    public static ApiConfig newInstance(Context context, String baseUrl) {
        return new ApiConfig(context, baseUrl);
    }
}
