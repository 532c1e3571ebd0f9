/*
 * Supplies TrialPresenter instances for dependency injection. Each get() call builds a new
 * presenter with a DataManager taken from the wrapped provider. create wraps a provider, and
 * createInstance builds one directly.
 */
package app.presenter;

import javax.inject.Provider;

import common.MvpView;

import data.DataManager;

public final class TrialPresenterFactory<V extends MvpView> implements Provider {
    public final Provider<DataManager> provider;

    public TrialPresenterFactory(Provider<DataManager> provider) {
        this.provider = provider;
    }

    @Override
    public TrialPresenter<V> get() {
        return createInstance(provider.get());
    }

    public static <V extends MvpView> TrialPresenterFactory<V> create(Provider<DataManager> provider) {
        return new TrialPresenterFactory(provider);
    }

    public static <V extends MvpView> TrialPresenter<V> createInstance(DataManager dataManager) {
        return new TrialPresenter<V>(dataManager);
    }
}
