/*
 * Turns ActivityModule.provideInputPresenter into a Provider<InputMvpPresenter<InputView>>. Each
 * get() pulls a value from presenterProvider and passes it to the module, which returns it as is.
 * The factory adds no scoping, so whether instances repeat depends on presenterProvider alone.
 */
package module;

import contract.InputMvpPresenter;
import contract.InputView;
import javax.inject.Provider;
import presenter.InputPresenter;

/**
 * Provider of ActivityModule.provideInputPresenter().
 */
public final class ActivityModule_ProvideInputPresenterFactory implements Provider<InputMvpPresenter<InputView>> {
    public final ActivityModule module;
    public final Provider<InputPresenter<InputView>> presenterProvider;

    public ActivityModule_ProvideInputPresenterFactory(ActivityModule module, Provider<InputPresenter<InputView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public InputMvpPresenter<InputView> get() {
        return provideInputPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideInputPresenterFactory create(ActivityModule module, Provider<InputPresenter<InputView>> presenterProvider) {
        return new ActivityModule_ProvideInputPresenterFactory(module, presenterProvider);
    }

    /**
     * Callable without a factory; a null presenter passes straight through to the result.
     */
    public static InputMvpPresenter<InputView> provideInputPresenter(ActivityModule instance, InputPresenter<InputView> presenter) {
        return instance.provideInputPresenter(presenter);
    }
}
