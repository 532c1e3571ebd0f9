package module;

import app.presenter.AiTaskPresenterImpl;
import task.AiTaskPresenter;
import task.AiTaskView;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideAIAudioPresenter().
 */
public final class ActivityModule_ProvideAIAudioPresenterFactory implements Provider<AiTaskPresenter<AiTaskView>> {
    public final ActivityModule module;
    public final Provider<AiTaskPresenterImpl<AiTaskView>> presenterProvider;

    public ActivityModule_ProvideAIAudioPresenterFactory(ActivityModule module, Provider<AiTaskPresenterImpl<AiTaskView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AiTaskPresenter<AiTaskView> get() {
        return provideAIAudioPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideAIAudioPresenterFactory create(ActivityModule module, Provider<AiTaskPresenterImpl<AiTaskView>> presenterProvider) {
        return new ActivityModule_ProvideAIAudioPresenterFactory(module, presenterProvider);
    }

    public static AiTaskPresenter<AiTaskView> provideAIAudioPresenter(ActivityModule instance, AiTaskPresenterImpl<AiTaskView> presenter) {
        return instance.provideAIAudioPresenter(presenter);
    }
}
