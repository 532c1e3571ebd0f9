/*
 * Provides MembershipMvpPresenter<MembershipView>, the type
 * MembershipActivityInjector.injectPresenter takes. Each get() takes a MembershipPresenter from
 * presenterProvider and runs it through ActivityModule.provideMembershipPresenter, which returns
 * it unchanged. The injector then casts it to MembershipPresenterContract.
 */
package module;

import app.presenter.MembershipPresenter;
import contract.MembershipMvpPresenter;
import contract.MembershipView;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideMembershipPresenter().
 */
public final class ActivityModule_ProvideMembershipPresenterFactory implements Provider<MembershipMvpPresenter<MembershipView>> {
    public final ActivityModule module;
    /**
     * Source of the concrete presenter; it is queried once per get() and never at construction, so
     * building this factory creates no presenter.
     */
    public final Provider<MembershipPresenter<MembershipView>> presenterProvider;

    public ActivityModule_ProvideMembershipPresenterFactory(ActivityModule module, Provider<MembershipPresenter<MembershipView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MembershipMvpPresenter<MembershipView> get() {
        return provideMembershipPresenter(module, presenterProvider.get());
    }

    /**
     * Equivalent to the constructor.
     */
    public static ActivityModule_ProvideMembershipPresenterFactory create(ActivityModule module, Provider<MembershipPresenter<MembershipView>> presenterProvider) {
        return new ActivityModule_ProvideMembershipPresenterFactory(module, presenterProvider);
    }

    public static MembershipMvpPresenter<MembershipView> provideMembershipPresenter(ActivityModule instance, MembershipPresenter<MembershipView> presenter) {
        return instance.provideMembershipPresenter(presenter);
    }
}
