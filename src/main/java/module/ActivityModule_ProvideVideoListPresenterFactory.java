package module;

import app.presenter.FileScanPresenter;
import contract.FileScanContract;
import contract.FileScanView;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideVideoListPresenter().
 */
public final class ActivityModule_ProvideVideoListPresenterFactory implements Provider<FileScanContract<FileScanView>> {
    public final ActivityModule module;
    public final Provider<FileScanPresenter<FileScanView>> presenterProvider;

    public ActivityModule_ProvideVideoListPresenterFactory(ActivityModule module, Provider<FileScanPresenter<FileScanView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public FileScanContract<FileScanView> get() {
        return provideVideoListPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideVideoListPresenterFactory create(ActivityModule module, Provider<FileScanPresenter<FileScanView>> presenterProvider) {
        return new ActivityModule_ProvideVideoListPresenterFactory(module, presenterProvider);
    }

    public static FileScanContract<FileScanView> provideVideoListPresenter(ActivityModule instance, FileScanPresenter<FileScanView> presenter) {
        return instance.provideVideoListPresenter(presenter);
    }
}
