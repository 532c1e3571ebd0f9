/*
 * Each get() constructs a fresh SplashPresenter with the DataManager that the injected provider
 * returns. The static newInstance builds one directly from a given DataManager.
 */
package presenter;

import data.DataManager;
import javax.inject.Provider;

/**
 * Builds a new SplashPresenter on every get().
 */
public final class SplashPresenter_Factory<V> implements Provider<SplashPresenter<V>> {
    public final Provider<DataManager> provider;

    public SplashPresenter_Factory(Provider<DataManager> provider) {
        this.provider = provider;
    }

    public static <V> SplashPresenter_Factory<V> create(Provider<DataManager> provider) {
        return new SplashPresenter_Factory<>(provider);
    }

    public static <V> SplashPresenter<V> newInstance(DataManager dataManager) {
        return new SplashPresenter<>(dataManager);
    }

    @Override
    public SplashPresenter<V> get() {
        // The provider is queried on every call, so whether presenters share a DataManager depends
        // on that provider.
        return newInstance(provider.get());
    }
}
