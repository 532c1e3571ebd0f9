/*
 * Supplies a new MembershipPresenter for each get() call, built from the DataManager the held
 * provider returns at that time. create wraps the constructor, and newInstance builds a presenter
 * directly from a DataManager.
 */
package app.presenter;

import javax.inject.Provider;

import contract.MembershipView;

import data.DataManager;

public final class MembershipPresenterFactory<V extends MembershipView>
        implements Provider<MembershipPresenter<V>> {

    public final Provider<DataManager> provider;

    public MembershipPresenterFactory(Provider<DataManager> provider) {
        this.provider = provider;
    }

    public static <V extends MembershipView> MembershipPresenterFactory<V> create(
            Provider<DataManager> provider) {
        return new MembershipPresenterFactory<>(provider);
    }

    public static <V extends MembershipView> MembershipPresenter<V> newInstance(
            DataManager dataManager) {
        return new MembershipPresenter<>(dataManager);
    }

    @Override
    public MembershipPresenter<V> get() {
        return newInstance(provider.get());
    }
}
