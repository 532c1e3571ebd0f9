package module;

import app.presenter.TrialPresenter;
import common.MvpView;
import contract.SplashPresenter;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideSplashPresenter().
 */
public final class ActivityModule_ProvideSplashPresenterFactory implements Provider<SplashPresenter<MvpView>> {
    public final ActivityModule module;
    public final Provider<TrialPresenter<MvpView>> presenterProvider;

    public ActivityModule_ProvideSplashPresenterFactory(ActivityModule module, Provider<TrialPresenter<MvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SplashPresenter<MvpView> get() {
        return provideSplashPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideSplashPresenterFactory create(ActivityModule module, Provider<TrialPresenter<MvpView>> presenterProvider) {
        return new ActivityModule_ProvideSplashPresenterFactory(module, presenterProvider);
    }

    public static SplashPresenter<MvpView> provideSplashPresenter(ActivityModule instance, TrialPresenter<MvpView> presenter) {
        return instance.provideSplashPresenter(presenter);
    }
}
