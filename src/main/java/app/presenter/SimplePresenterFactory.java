/*
 * Supplies a new SimplePresenter for each get() call, built from the DataManager the held provider
 * returns at that time. create wraps the constructor, and newInstance builds one directly from a
 * DataManager.
 */
package app.presenter;

import javax.inject.Provider;

import common.MvpView;

import data.DataManager;

public final class SimplePresenterFactory<V extends MvpView> implements Provider<SimplePresenter<V>> {
    public final Provider<DataManager> provider;

    public SimplePresenterFactory(Provider<DataManager> provider) {
        this.provider = provider;
    }

    public static <V extends MvpView> SimplePresenterFactory<V> create(Provider<DataManager> provider) {
        return new SimplePresenterFactory<>(provider);
    }

    public static <V extends MvpView> SimplePresenter<V> newInstance(DataManager dataManager) {
        return new SimplePresenter<>(dataManager);
    }

    @Override
    public SimplePresenter<V> get() {
        return newInstance(provider.get());
    }
}
