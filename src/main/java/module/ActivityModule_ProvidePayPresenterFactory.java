package module;

import app.presenter.AccountPresenter;
import contract.AccountContract;
import contract.AccountView2;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.providePayPresenter().
 */
public final class ActivityModule_ProvidePayPresenterFactory implements Provider<AccountContract<AccountView2>> {
    public final ActivityModule module;
    public final Provider<AccountPresenter<AccountView2>> presenterProvider;

    public ActivityModule_ProvidePayPresenterFactory(ActivityModule module, Provider<AccountPresenter<AccountView2>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AccountContract<AccountView2> get() {
        return providePayPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvidePayPresenterFactory create(ActivityModule module, Provider<AccountPresenter<AccountView2>> presenterProvider) {
        return new ActivityModule_ProvidePayPresenterFactory(module, presenterProvider);
    }

    public static AccountContract<AccountView2> providePayPresenter(ActivityModule instance, AccountPresenter<AccountView2> presenter) {
        return instance.providePayPresenter(presenter);
    }
}
