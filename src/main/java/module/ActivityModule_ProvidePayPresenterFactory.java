/*
 * Wraps ActivityModule.providePayPresenter. Each get() pulls a PayPresenter<PayView> from
 * presenterProvider and returns it through the module method as PayMvpPresenter<PayView>, the same
 * object under its interface type.
 */
package module;

import contract.PayMvpPresenter;
import contract.PayView;
import javax.inject.Provider;
import presenter.PayPresenter;

/**
 * Provider of ActivityModule.providePayPresenter().
 */
public final class ActivityModule_ProvidePayPresenterFactory implements Provider<PayMvpPresenter<PayView>> {
    public final ActivityModule module;
    public final Provider<PayPresenter<PayView>> presenterProvider;

    public ActivityModule_ProvidePayPresenterFactory(ActivityModule module, Provider<PayPresenter<PayView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PayMvpPresenter<PayView> get() {
        // Delegates through the static providePayPresenter below, so instance and static callers
        // reach the module the same way.
        return providePayPresenter(module, presenterProvider.get());
    }

    /**
     * Keeps both arguments as given.
     */
    public static ActivityModule_ProvidePayPresenterFactory create(ActivityModule module, Provider<PayPresenter<PayView>> presenterProvider) {
        return new ActivityModule_ProvidePayPresenterFactory(module, presenterProvider);
    }

    public static PayMvpPresenter<PayView> providePayPresenter(ActivityModule instance, PayPresenter<PayView> presenter) {
        return instance.providePayPresenter(presenter);
    }
}
