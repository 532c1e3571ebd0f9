/*
 * Provides the application as Context through AppModule.provideContext. Every get() returns the
 * same Application object the module was built with, unlike ActivityModule_ProvideContextFactory,
 * which yields an activity.
 */
package module;

import android.content.Context;
import javax.inject.Provider;

/**
 * Provider of AppModule.provideContext().
 */
public final class AppModule_ProvideContextFactory implements Provider<Context> {
    public final AppModule module;

    public AppModule_ProvideContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static AppModule_ProvideContextFactory create(AppModule module) {
        return new AppModule_ProvideContextFactory(module);
    }

    public static Context provideContext(AppModule instance) {
        return instance.provideContext();
    }
}
