/*
 * Provides the base URL string via AppModule.provideBaseUrl on each get(). Nothing is cached, so a
 * changed system property is seen on the next call.
 */
package module;

import javax.inject.Provider;

/**
 * Provider of AppModule.provideBaseUrl().
 */
public final class AppModule_ProvideBaseUrlFactory implements Provider<String> {
    public final AppModule module;

    public AppModule_ProvideBaseUrlFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideBaseUrl(module);
    }

    public static AppModule_ProvideBaseUrlFactory create(AppModule module) {
        return new AppModule_ProvideBaseUrlFactory(module);
    }

    public static String provideBaseUrl(AppModule instance) {
        return instance.provideBaseUrl();
    }
}
