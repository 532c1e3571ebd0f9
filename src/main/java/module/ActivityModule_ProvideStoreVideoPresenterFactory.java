/*
 * Provides StoreVideoMvpPresenter<StoreVideoView>. Each get() first resolves a StoreVideoPresenter
 * through presenterProvider, then passes it to ActivityModule.provideStoreVideoPresenter, which
 * returns that object unchanged. Construction stores only the module and provider, so no presenter
 * exists until the first get().
 */
package module;

import contract.StoreVideoMvpPresenter;
import contract.StoreVideoView;
import javax.inject.Provider;
import presenter.StoreVideoPresenter;

/**
 * Provider of ActivityModule.provideStoreVideoPresenter().
 */
public final class ActivityModule_ProvideStoreVideoPresenterFactory implements Provider<StoreVideoMvpPresenter<StoreVideoView>> {
    public final ActivityModule module;
    public final Provider<StoreVideoPresenter<StoreVideoView>> presenterProvider;

    public ActivityModule_ProvideStoreVideoPresenterFactory(ActivityModule module, Provider<StoreVideoPresenter<StoreVideoView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public StoreVideoMvpPresenter<StoreVideoView> get() {
        // Two steps run in order, inner provider then module method; an exception in the first
        // means the module is never called.
        return provideStoreVideoPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideStoreVideoPresenterFactory create(ActivityModule module, Provider<StoreVideoPresenter<StoreVideoView>> presenterProvider) {
        return new ActivityModule_ProvideStoreVideoPresenterFactory(module, presenterProvider);
    }

    public static StoreVideoMvpPresenter<StoreVideoView> provideStoreVideoPresenter(ActivityModule instance, StoreVideoPresenter<StoreVideoView> presenter) {
        return instance.provideStoreVideoPresenter(presenter);
    }
}
