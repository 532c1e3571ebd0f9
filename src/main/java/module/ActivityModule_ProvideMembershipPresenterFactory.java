package module;

import app.presenter.MembershipPresenter;
import contract.MembershipPresenterContract;
import contract.MembershipView;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideMembershipPresenter().
 */
public final class ActivityModule_ProvideMembershipPresenterFactory implements Provider<MembershipPresenterContract<MembershipView>> {
    public final ActivityModule module;
    public final Provider<MembershipPresenter<MembershipView>> presenterProvider;

    public ActivityModule_ProvideMembershipPresenterFactory(ActivityModule module, Provider<MembershipPresenter<MembershipView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MembershipPresenterContract<MembershipView> get() {
        return provideMembershipPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMembershipPresenterFactory create(ActivityModule module, Provider<MembershipPresenter<MembershipView>> presenterProvider) {
        return new ActivityModule_ProvideMembershipPresenterFactory(module, presenterProvider);
    }

    public static MembershipPresenterContract<MembershipView> provideMembershipPresenter(ActivityModule instance, MembershipPresenter<MembershipView> presenter) {
        return instance.provideMembershipPresenter(presenter);
    }
}
