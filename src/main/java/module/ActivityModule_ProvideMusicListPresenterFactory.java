/*
 * Exposes ActivityModule.provideMusicListPresenter as a Provider<MusicListMvpPresenter<Object>>.
 * Each get() reads a MusicListPresenter<Object> from presenterProvider and returns it via the
 * module, which neither wraps nor replaces it.
 */
package module;

import contract.MusicListMvpPresenter;
import javax.inject.Provider;
import presenter.MusicListPresenter;

/**
 * Provider of ActivityModule.provideMusicListPresenter().
 */
public final class ActivityModule_ProvideMusicListPresenterFactory implements Provider<MusicListMvpPresenter<Object>> {
    public final ActivityModule module;
    public final Provider<MusicListPresenter<Object>> presenterProvider;

    public ActivityModule_ProvideMusicListPresenterFactory(ActivityModule module, Provider<MusicListPresenter<Object>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MusicListMvpPresenter<Object> get() {
        // The inner provider is called first and its result goes straight to the module method;
        // nothing is kept between calls.
        return provideMusicListPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMusicListPresenterFactory create(ActivityModule module, Provider<MusicListPresenter<Object>> presenterProvider) {
        return new ActivityModule_ProvideMusicListPresenterFactory(module, presenterProvider);
    }

    /**
     * Usable without a factory instance.
     */
    public static MusicListMvpPresenter<Object> provideMusicListPresenter(ActivityModule instance, MusicListPresenter<Object> presenter) {
        return instance.provideMusicListPresenter(presenter);
    }
}
