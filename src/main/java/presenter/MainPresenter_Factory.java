package presenter;

import javax.inject.Provider;

import app.presenter.MainPresenterFactory;
import contract.AccountView;
import data.DataManager;

/**
 * The injector's name for app.presenter.MainPresenterFactory, which builds MainPresenter.
 */
public final class MainPresenter_Factory {
    public static <V extends AccountView> MainPresenterFactory<V> create(Provider<DataManager> provider) {
        return MainPresenterFactory.create(provider);
    }
}
