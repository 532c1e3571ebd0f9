/*
 * Supplies WorkAudioMvpPresenter<WorkAudioView> by fetching a WorkAudioPresenter from
 * presenterProvider on each get() and running it through ActivityModule.provideWorkAudioPresenter,
 * which returns its argument. The factory owns no presenter and does no caching.
 */
package module;

import contract.WorkAudioMvpPresenter;
import contract.WorkAudioView;
import javax.inject.Provider;
import presenter.WorkAudioPresenter;

/**
 * Provider of ActivityModule.provideWorkAudioPresenter().
 */
public final class ActivityModule_ProvideWorkAudioPresenterFactory implements Provider<WorkAudioMvpPresenter<WorkAudioView>> {
    public final ActivityModule module;
    public final Provider<WorkAudioPresenter<WorkAudioView>> presenterProvider;

    public ActivityModule_ProvideWorkAudioPresenterFactory(ActivityModule module, Provider<WorkAudioPresenter<WorkAudioView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public WorkAudioMvpPresenter<WorkAudioView> get() {
        // Delegates via the static method below, so instance and static callers reach the module
        // the same way.
        return provideWorkAudioPresenter(module, presenterProvider.get());
    }

    /**
     * Equivalent to the constructor; arguments are stored as given.
     */
    public static ActivityModule_ProvideWorkAudioPresenterFactory create(ActivityModule module, Provider<WorkAudioPresenter<WorkAudioView>> presenterProvider) {
        return new ActivityModule_ProvideWorkAudioPresenterFactory(module, presenterProvider);
    }

    public static WorkAudioMvpPresenter<WorkAudioView> provideWorkAudioPresenter(ActivityModule instance, WorkAudioPresenter<WorkAudioView> presenter) {
        return instance.provideWorkAudioPresenter(presenter);
    }
}
