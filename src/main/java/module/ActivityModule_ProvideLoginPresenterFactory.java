/*
 * Bridges ActivityModule.provideLoginPresenter to the Provider interface. Each get() asks
 * presenterProvider for a LoginPresenter and returns it through the module method, which widens it
 * to LoginMvpPresenter<LoginView> without wrapping. The module and inner provider are the only
 * state, fixed at construction.
 */
package module;

import contract.LoginMvpPresenter;
import contract.LoginView;
import javax.inject.Provider;
import presenter.LoginPresenter;

/**
 * Provider of ActivityModule.provideLoginPresenter().
 */
public final class ActivityModule_ProvideLoginPresenterFactory implements Provider<LoginMvpPresenter<LoginView>> {
    public final ActivityModule module;
    public final Provider<LoginPresenter<LoginView>> presenterProvider;

    public ActivityModule_ProvideLoginPresenterFactory(ActivityModule module, Provider<LoginPresenter<LoginView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public LoginMvpPresenter<LoginView> get() {
        // Any exception from presenterProvider.get() propagates out of this call unchanged, and
        // the module method is then not reached.
        return provideLoginPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideLoginPresenterFactory create(ActivityModule module, Provider<LoginPresenter<LoginView>> presenterProvider) {
        return new ActivityModule_ProvideLoginPresenterFactory(module, presenterProvider);
    }

    public static LoginMvpPresenter<LoginView> provideLoginPresenter(ActivityModule instance, LoginPresenter<LoginView> presenter) {
        return instance.provideLoginPresenter(presenter);
    }
}
