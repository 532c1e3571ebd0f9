/*
 * Builds a fresh VideoListPresenter on each get(), passing it the DataManager from the injected
 * provider. The static newInstance constructs one straight from a DataManager.
 */
package presenter;

import data.DataManager;
import javax.inject.Provider;

/**
 * Builds a new VideoListPresenter on every get().
 */
public final class VideoListPresenter_Factory<V> implements Provider<VideoListPresenter<V>> {
    public final Provider<DataManager> provider;

    public VideoListPresenter_Factory(Provider<DataManager> provider) {
        this.provider = provider;
    }

    public static <V> VideoListPresenter_Factory<V> create(Provider<DataManager> provider) {
        return new VideoListPresenter_Factory<>(provider);
    }

    public static <V> VideoListPresenter<V> newInstance(DataManager dataManager) {
        return new VideoListPresenter<>(dataManager);
    }

    @Override
    public VideoListPresenter<V> get() {
        // Because the provider is asked anew on each call, any sharing of the DataManager rests
        // with that provider.
        return newInstance(provider.get());
    }
}
