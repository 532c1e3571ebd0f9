/*
 * Provides SongListMvpPresenter<SongListView> by drawing a SongListPresenter from
 * presenterProvider on every get() and passing it to ActivityModule.provideSongListPresenter,
 * which returns the same reference under the interface type. The factory's two fields are set once
 * and never change, so one factory serves repeated requests.
 */
package module;

import contract.SongListMvpPresenter;
import contract.SongListView;
import javax.inject.Provider;
import presenter.SongListPresenter;

/**
 * Provider of ActivityModule.provideSongListPresenter().
 */
public final class ActivityModule_ProvideSongListPresenterFactory implements Provider<SongListMvpPresenter<SongListView>> {
    public final ActivityModule module;
    public final Provider<SongListPresenter<SongListView>> presenterProvider;

    public ActivityModule_ProvideSongListPresenterFactory(ActivityModule module, Provider<SongListPresenter<SongListView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SongListMvpPresenter<SongListView> get() {
        return provideSongListPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideSongListPresenterFactory create(ActivityModule module, Provider<SongListPresenter<SongListView>> presenterProvider) {
        return new ActivityModule_ProvideSongListPresenterFactory(module, presenterProvider);
    }

    /**
     * Forwards straight to the module; whatever the argument is, null included, comes back as the
     * result.
     */
    public static SongListMvpPresenter<SongListView> provideSongListPresenter(ActivityModule instance, SongListPresenter<SongListView> presenter) {
        return instance.provideSongListPresenter(presenter);
    }
}
