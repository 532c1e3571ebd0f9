/*
 * Wraps ActivityModule.provideContext in a Provider; get() delegates on every call and returns the
 * module's activity, so every call yields that same object.
 */
package module;

import android.content.Context;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideContext().
 */
public final class ActivityModule_ProvideContextFactory implements Provider<Context> {
    public final ActivityModule module;

    public ActivityModule_ProvideContextFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ActivityModule_ProvideContextFactory create(ActivityModule module) {
        return new ActivityModule_ProvideContextFactory(module);
    }

    /**
     * Static entry that calls the module method directly, without a factory instance.
     */
    public static Context provideContext(ActivityModule instance) {
        return instance.provideContext();
    }
}
