/*
 * Turns ActivityModule.provideVideoListPresenter into a Provider. Every get() requests a
 * VideoListPresenter<VideoListView> from presenterProvider and gives it to the module, which
 * returns that same instance as VideoListMvpPresenter<VideoListView>.
 */
package module;

import contract.VideoListMvpPresenter;
import contract.VideoListView;
import javax.inject.Provider;
import presenter.VideoListPresenter;

/**
 * Provider of ActivityModule.provideVideoListPresenter().
 */
public final class ActivityModule_ProvideVideoListPresenterFactory implements Provider<VideoListMvpPresenter<VideoListView>> {
    public final ActivityModule module;
    /**
     * The only source of presenters; because get() calls it anew each time, two get() calls return
     * one instance only if this provider does.
     */
    public final Provider<VideoListPresenter<VideoListView>> presenterProvider;

    public ActivityModule_ProvideVideoListPresenterFactory(ActivityModule module, Provider<VideoListPresenter<VideoListView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public VideoListMvpPresenter<VideoListView> get() {
        return provideVideoListPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideVideoListPresenterFactory create(ActivityModule module, Provider<VideoListPresenter<VideoListView>> presenterProvider) {
        return new ActivityModule_ProvideVideoListPresenterFactory(module, presenterProvider);
    }

    /**
     * Static path to the module method, taking the presenter already resolved.
     */
    public static VideoListMvpPresenter<VideoListView> provideVideoListPresenter(ActivityModule instance, VideoListPresenter<VideoListView> presenter) {
        return instance.provideVideoListPresenter(presenter);
    }
}
