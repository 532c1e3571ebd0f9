/*
 * Adapts ActivityModule.provideAIAudioPresenter to a Provider. Each get() first asks
 * presenterProvider for an AIAudioPresenter, then passes it through the module method, which
 * returns it unchanged as AIAudioMvpPresenter. Any caching depends on presenterProvider, since
 * this class keeps none.
 */
package module;

import contract.AIAudioMvpPresenter;
import contract.AIAudioView;
import javax.inject.Provider;
import presenter.AIAudioPresenter;

/**
 * Provider of ActivityModule.provideAIAudioPresenter().
 */
public final class ActivityModule_ProvideAIAudioPresenterFactory implements Provider<AIAudioMvpPresenter<AIAudioView>> {
    public final ActivityModule module;
    public final Provider<AIAudioPresenter<AIAudioView>> presenterProvider;

    public ActivityModule_ProvideAIAudioPresenterFactory(ActivityModule module, Provider<AIAudioPresenter<AIAudioView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AIAudioMvpPresenter<AIAudioView> get() {
        // The inner provider is queried on every call, so repeated calls yield whatever that
        // provider yields each time.
        return provideAIAudioPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideAIAudioPresenterFactory create(ActivityModule module, Provider<AIAudioPresenter<AIAudioView>> presenterProvider) {
        return new ActivityModule_ProvideAIAudioPresenterFactory(module, presenterProvider);
    }

    public static AIAudioMvpPresenter<AIAudioView> provideAIAudioPresenter(ActivityModule instance, AIAudioPresenter<AIAudioView> presenter) {
        return instance.provideAIAudioPresenter(presenter);
    }
}
