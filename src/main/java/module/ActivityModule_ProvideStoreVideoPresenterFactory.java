package module;

import app.presenter.VideoListPresenter;
import contract.StoreContract;
import contract.StorePresenterContract;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideStoreVideoPresenter().
 */
public final class ActivityModule_ProvideStoreVideoPresenterFactory implements Provider<StorePresenterContract<StoreContract>> {
    public final ActivityModule module;
    public final Provider<VideoListPresenter<StoreContract>> presenterProvider;

    public ActivityModule_ProvideStoreVideoPresenterFactory(ActivityModule module, Provider<VideoListPresenter<StoreContract>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public StorePresenterContract<StoreContract> get() {
        return provideStoreVideoPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideStoreVideoPresenterFactory create(ActivityModule module, Provider<VideoListPresenter<StoreContract>> presenterProvider) {
        return new ActivityModule_ProvideStoreVideoPresenterFactory(module, presenterProvider);
    }

    public static StorePresenterContract<StoreContract> provideStoreVideoPresenter(ActivityModule instance, VideoListPresenter<StoreContract> presenter) {
        return instance.provideStoreVideoPresenter(presenter);
    }
}
