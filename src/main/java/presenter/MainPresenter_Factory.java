/*
 * Only forwards create to LoginPresenterFactory.create with the same DataManager provider. This
 * class holds no state and builds nothing of its own.
 */
package presenter;

import javax.inject.Provider;

import app.presenter.LoginPresenterFactory;
import contract.AccountView;
import data.DataManager;

/**
 * The injector's name for app.presenter.LoginPresenterFactory, which builds MainPresenter.
 */
public final class MainPresenter_Factory {
    public static <V extends AccountView> LoginPresenterFactory<V> create(Provider<DataManager> provider) {
        return LoginPresenterFactory.create(provider);
    }
}
