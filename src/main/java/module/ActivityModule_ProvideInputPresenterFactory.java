package module;

import app.presenter.AccountInfoPresenter;
import contract.AccountInfoContract;
import contract.AccountInfoView;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideInputPresenter().
 */
public final class ActivityModule_ProvideInputPresenterFactory implements Provider<AccountInfoContract<AccountInfoView>> {
    public final ActivityModule module;
    public final Provider<AccountInfoPresenter<AccountInfoView>> presenterProvider;

    public ActivityModule_ProvideInputPresenterFactory(ActivityModule module, Provider<AccountInfoPresenter<AccountInfoView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AccountInfoContract<AccountInfoView> get() {
        return provideInputPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideInputPresenterFactory create(ActivityModule module, Provider<AccountInfoPresenter<AccountInfoView>> presenterProvider) {
        return new ActivityModule_ProvideInputPresenterFactory(module, presenterProvider);
    }

    public static AccountInfoContract<AccountInfoView> provideInputPresenter(ActivityModule instance, AccountInfoPresenter<AccountInfoView> presenter) {
        return instance.provideInputPresenter(presenter);
    }
}
