/*
 * Supplies a new MainPresenter for each get() call, built by newInstance from the DataManager that
 * the stored provider returns at that moment. create is a static shorthand for the constructor.
 */
package app.presenter;

import javax.inject.Provider;

import contract.AccountView;

import data.DataManager;

public final class LoginPresenterFactory<V extends AccountView> implements Provider<MainPresenter<V>> {
    public final Provider<DataManager> provider;

    public LoginPresenterFactory(Provider<DataManager> provider) {
        this.provider = provider;
    }

    public static <V extends AccountView> LoginPresenterFactory<V> create(Provider<DataManager> provider) {
        return new LoginPresenterFactory<>(provider);
    }

    public static <V extends AccountView> MainPresenter<V> newInstance(DataManager dataManager) {
        return new MainPresenter<>(dataManager);
    }

    @Override
    public MainPresenter<V> get() {
        return newInstance(provider.get());
    }
}
