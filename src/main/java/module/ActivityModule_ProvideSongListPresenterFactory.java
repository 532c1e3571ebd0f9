package module;

import app.presenter.StorageScanPresenter;
import contract.SongListView;
import contract.SongPresenter;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideSongListPresenter().
 */
public final class ActivityModule_ProvideSongListPresenterFactory implements Provider<SongPresenter<SongListView>> {
    public final ActivityModule module;
    public final Provider<StorageScanPresenter<SongListView>> presenterProvider;

    public ActivityModule_ProvideSongListPresenterFactory(ActivityModule module, Provider<StorageScanPresenter<SongListView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SongPresenter<SongListView> get() {
        return provideSongListPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideSongListPresenterFactory create(ActivityModule module, Provider<StorageScanPresenter<SongListView>> presenterProvider) {
        return new ActivityModule_ProvideSongListPresenterFactory(module, presenterProvider);
    }

    public static SongPresenter<SongListView> provideSongListPresenter(ActivityModule instance, StorageScanPresenter<SongListView> presenter) {
        return instance.provideSongListPresenter(presenter);
    }
}
