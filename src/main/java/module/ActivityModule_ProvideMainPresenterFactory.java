package module;

import app.presenter.MainPresenter;
import contract.AccountView;
import contract.MainContract;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideMainPresenter().
 */
public final class ActivityModule_ProvideMainPresenterFactory implements Provider<MainContract<AccountView>> {
    public final ActivityModule module;
    public final Provider<MainPresenter<AccountView>> presenterProvider;

    public ActivityModule_ProvideMainPresenterFactory(ActivityModule module, Provider<MainPresenter<AccountView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MainContract<AccountView> get() {
        return provideMainPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMainPresenterFactory create(ActivityModule module, Provider<MainPresenter<AccountView>> presenterProvider) {
        return new ActivityModule_ProvideMainPresenterFactory(module, presenterProvider);
    }

    public static MainContract<AccountView> provideMainPresenter(ActivityModule instance, MainPresenter<AccountView> presenter) {
        return instance.provideMainPresenter(presenter);
    }
}
