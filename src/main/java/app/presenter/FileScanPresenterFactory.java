/*
 * Supplies FileScanPresenter instances for dependency injection. Each get() call builds a new
 * presenter with a DataManager taken from the wrapped provider. create wraps a provider, and
 * createInstance builds a presenter directly.
 */
package app.presenter;

import javax.inject.Provider;

import contract.FileScanView;

import data.DataManager;

public final class FileScanPresenterFactory<V extends FileScanView> implements Provider {
    public final Provider<DataManager> provider;

    public FileScanPresenterFactory(Provider<DataManager> provider) {
        this.provider = provider;
    }

    @Override
    public FileScanPresenter<V> get() {
        return createInstance(provider.get());
    }

    public static <V extends FileScanView> FileScanPresenterFactory<V> create(Provider<DataManager> provider) {
        return new FileScanPresenterFactory(provider);
    }

    public static <V extends FileScanView> FileScanPresenter<V> createInstance(DataManager dataManager) {
        return new FileScanPresenter<>(dataManager);
    }
}
