/*
 * Adapts ActivityModule.provideSplashPresenter. Each get() obtains a SplashPresenter<Object> from
 * presenterProvider and returns it through the module method, which widens it to
 * SplashMvpPresenter<Object> without making a new object.
 */
package module;

import contract.SplashMvpPresenter;
import javax.inject.Provider;
import presenter.SplashPresenter;

/**
 * Provider of ActivityModule.provideSplashPresenter().
 */
public final class ActivityModule_ProvideSplashPresenterFactory implements Provider<SplashMvpPresenter<Object>> {
    public final ActivityModule module;
    /**
     * Queried on each get(); this class holds no presenter of its own, so scoping is entirely the
     * inner provider's.
     */
    public final Provider<SplashPresenter<Object>> presenterProvider;

    public ActivityModule_ProvideSplashPresenterFactory(ActivityModule module, Provider<SplashPresenter<Object>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SplashMvpPresenter<Object> get() {
        return provideSplashPresenter(module, presenterProvider.get());
    }

    /**
     * Same as the constructor; no argument is checked.
     */
    public static ActivityModule_ProvideSplashPresenterFactory create(ActivityModule module, Provider<SplashPresenter<Object>> presenterProvider) {
        return new ActivityModule_ProvideSplashPresenterFactory(module, presenterProvider);
    }

    public static SplashMvpPresenter<Object> provideSplashPresenter(ActivityModule instance, SplashPresenter<Object> presenter) {
        return instance.provideSplashPresenter(presenter);
    }
}
