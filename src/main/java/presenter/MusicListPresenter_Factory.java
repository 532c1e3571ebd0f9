/*
 * Constructs a new MusicListPresenter on each get(), using a DataManager drawn from the injected
 * provider. The static newInstance does the same for a DataManager already at hand.
 */
package presenter;

import data.DataManager;
import javax.inject.Provider;

/**
 * Builds a new MusicListPresenter on every get().
 */
public final class MusicListPresenter_Factory<V> implements Provider<MusicListPresenter<V>> {
    public final Provider<DataManager> provider;

    public MusicListPresenter_Factory(Provider<DataManager> provider) {
        this.provider = provider;
    }

    public static <V> MusicListPresenter_Factory<V> create(Provider<DataManager> provider) {
        return new MusicListPresenter_Factory<>(provider);
    }

    public static <V> MusicListPresenter<V> newInstance(DataManager dataManager) {
        // V is unbounded and only types the result. The constructor receives just the DataManager.
        return new MusicListPresenter<>(dataManager);
    }

    @Override
    public MusicListPresenter<V> get() {
        return newInstance(provider.get());
    }
}
