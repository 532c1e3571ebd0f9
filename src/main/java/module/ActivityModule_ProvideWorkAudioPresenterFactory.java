package module;

import app.presenter.WorkPresenter;
import contract.WorkContract;
import contract.WorkView;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideWorkAudioPresenter().
 */
public final class ActivityModule_ProvideWorkAudioPresenterFactory implements Provider<WorkContract<WorkView>> {
    public final ActivityModule module;
    public final Provider<WorkPresenter<WorkView>> presenterProvider;

    public ActivityModule_ProvideWorkAudioPresenterFactory(ActivityModule module, Provider<WorkPresenter<WorkView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public WorkContract<WorkView> get() {
        return provideWorkAudioPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideWorkAudioPresenterFactory create(ActivityModule module, Provider<WorkPresenter<WorkView>> presenterProvider) {
        return new ActivityModule_ProvideWorkAudioPresenterFactory(module, presenterProvider);
    }

    public static WorkContract<WorkView> provideWorkAudioPresenter(ActivityModule instance, WorkPresenter<WorkView> presenter) {
        return instance.provideWorkAudioPresenter(presenter);
    }
}
