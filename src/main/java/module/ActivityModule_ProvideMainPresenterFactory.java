/*
 * Provides MainMvpPresenter<MainView>, the type MainActivityInjector.injectPresenter takes. Each
 * get() fetches a MainPresenter from presenterProvider and passes it through
 * ActivityModule.provideMainPresenter, which hands the same object back.
 */
package module;

import app.presenter.MainPresenter;
import contract.MainMvpPresenter;
import contract.MainView;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideMainPresenter().
 */
public final class ActivityModule_ProvideMainPresenterFactory implements Provider<MainMvpPresenter<MainView>> {
    public final ActivityModule module;
    public final Provider<MainPresenter<MainView>> presenterProvider;

    public ActivityModule_ProvideMainPresenterFactory(ActivityModule module, Provider<MainPresenter<MainView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MainMvpPresenter<MainView> get() {
        // No cache here; each call repeats the lookup, so a second call returns a different
        // presenter unless presenterProvider returns the same one.
        return provideMainPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMainPresenterFactory create(ActivityModule module, Provider<MainPresenter<MainView>> presenterProvider) {
        return new ActivityModule_ProvideMainPresenterFactory(module, presenterProvider);
    }

    public static MainMvpPresenter<MainView> provideMainPresenter(ActivityModule instance, MainPresenter<MainView> presenter) {
        return instance.provideMainPresenter(presenter);
    }
}
