package module;

import app.presenter.SimplePresenter;
import common.MvpView;
import contract.ActivityPresenter;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideMusicListPresenter().
 */
public final class ActivityModule_ProvideMusicListPresenterFactory implements Provider<ActivityPresenter<MvpView>> {
    public final ActivityModule module;
    public final Provider<SimplePresenter<MvpView>> presenterProvider;

    public ActivityModule_ProvideMusicListPresenterFactory(ActivityModule module, Provider<SimplePresenter<MvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ActivityPresenter<MvpView> get() {
        return provideMusicListPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMusicListPresenterFactory create(ActivityModule module, Provider<SimplePresenter<MvpView>> presenterProvider) {
        return new ActivityModule_ProvideMusicListPresenterFactory(module, presenterProvider);
    }

    public static ActivityPresenter<MvpView> provideMusicListPresenter(ActivityModule instance, SimplePresenter<MvpView> presenter) {
        return instance.provideMusicListPresenter(presenter);
    }
}
