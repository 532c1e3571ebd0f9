package module;

import app.presenter.HomePresenter;
import contract.HomeContract;
import contract.HomeView;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideHomePresenter().
 */
public final class ActivityModule_ProvideHomePresenterFactory implements Provider<HomeContract<HomeView>> {
    public final ActivityModule module;
    public final Provider<HomePresenter<HomeView>> presenterProvider;

    public ActivityModule_ProvideHomePresenterFactory(ActivityModule module, Provider<HomePresenter<HomeView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public HomeContract<HomeView> get() {
        return provideHomePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideHomePresenterFactory create(ActivityModule module, Provider<HomePresenter<HomeView>> presenterProvider) {
        return new ActivityModule_ProvideHomePresenterFactory(module, presenterProvider);
    }

    public static HomeContract<HomeView> provideHomePresenter(ActivityModule instance, HomePresenter<HomeView> presenter) {
        return instance.provideHomePresenter(presenter);
    }
}
