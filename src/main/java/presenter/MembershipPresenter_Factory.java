/*
 * Only forwards create to MembershipPresenterFactory.create with the same DataManager provider.
 * This class holds no state and creates nothing of its own.
 */
package presenter;

import javax.inject.Provider;

import app.presenter.MembershipPresenterFactory;
import contract.MembershipView;
import data.DataManager;

/**
 * The injector's name for app.presenter.MembershipPresenterFactory.
 */
public final class MembershipPresenter_Factory {
    public static <V extends MembershipView> MembershipPresenterFactory<V> create(Provider<DataManager> provider) {
        return MembershipPresenterFactory.create(provider);
    }
}
