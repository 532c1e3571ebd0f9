/*
 * Creates a new StoreVideoPresenter on every get() from the DataManager the injected provider
 * yields. The static create and newInstance serve wiring code that builds the provider or the
 * presenter itself.
 */
package presenter;

import data.DataManager;
import javax.inject.Provider;

/**
 * Builds a new StoreVideoPresenter on every get().
 */
public final class StoreVideoPresenter_Factory<V> implements Provider<StoreVideoPresenter<V>> {
    public final Provider<DataManager> provider;

    public StoreVideoPresenter_Factory(Provider<DataManager> provider) {
        this.provider = provider;
    }

    public static <V> StoreVideoPresenter_Factory<V> create(Provider<DataManager> provider) {
        return new StoreVideoPresenter_Factory<>(provider);
    }

    public static <V> StoreVideoPresenter<V> newInstance(DataManager dataManager) {
        // V only types the returned presenter; the DataManager is the sole constructor input.
        return new StoreVideoPresenter<>(dataManager);
    }

    @Override
    public StoreVideoPresenter<V> get() {
        return newInstance(provider.get());
    }
}
