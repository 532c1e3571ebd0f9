/*
 * Supplies HomeMvpPresenter<HomeView> by taking a HomePresenter from presenterProvider on each
 * get() and handing it to ActivityModule.provideHomePresenter, which returns that same object
 * under the interface type. Nothing is stored besides the module and the inner provider.
 */
package module;

import app.presenter.HomePresenter;
import contract.HomeMvpPresenter;
import contract.HomeView;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideHomePresenter().
 */
public final class ActivityModule_ProvideHomePresenterFactory implements Provider<HomeMvpPresenter<HomeView>> {
    public final ActivityModule module;
    public final Provider<HomePresenter<HomeView>> presenterProvider;

    public ActivityModule_ProvideHomePresenterFactory(ActivityModule module, Provider<HomePresenter<HomeView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public HomeMvpPresenter<HomeView> get() {
        return provideHomePresenter(module, presenterProvider.get());
    }

    /**
     * Same as the constructor; both keep the module and provider as given without checking for
     * null.
     */
    public static ActivityModule_ProvideHomePresenterFactory create(ActivityModule module, Provider<HomePresenter<HomeView>> presenterProvider) {
        return new ActivityModule_ProvideHomePresenterFactory(module, presenterProvider);
    }

    public static HomeMvpPresenter<HomeView> provideHomePresenter(ActivityModule instance, HomePresenter<HomeView> presenter) {
        return instance.provideHomePresenter(presenter);
    }
}
