/*
 * Supplies VideoListPresenter instances for dependency injection. Each get() call builds a new
 * presenter with a DataManager taken from the wrapped provider. create wraps a provider, and
 * createInstance builds a presenter directly from a DataManager.
 */
package app.presenter;

import javax.inject.Provider;

import contract.StoreContract;

import data.DataManager;

public final class VideoListPresenterFactory<V extends StoreContract> implements Provider {
    public final Provider<DataManager> provider;

    public VideoListPresenterFactory(Provider<DataManager> provider) {
        this.provider = provider;
    }

    @Override
    public VideoListPresenter<V> get() {
        return createInstance(provider.get());
    }

    public static <V extends StoreContract> VideoListPresenterFactory<V> create(Provider<DataManager> provider) {
        return new VideoListPresenterFactory(provider);
    }

    public static <V extends StoreContract> VideoListPresenter<V> createInstance(DataManager dataManager) {
        return new VideoListPresenter<V>(dataManager);
    }
}
