/*
 * Provides the AI task presenter. Each get() takes a DataManager from the injected provider and
 * hands it to ContentPresenterFactory.createInstance. The static create and newInstance let wiring
 * code build the provider or the presenter directly.
 */
package presenter;

import app.presenter.ContentPresenterFactory;
import data.DataManager;
import javax.inject.Provider;
import task.AiTaskView;

/**
 * Builds a new AiTaskPresenterImpl (ContentPresenterFactory) on every get().
 */
public final class AIAudioPresenter_Factory<V extends AiTaskView> implements Provider<AIAudioPresenter<V>> {
    public final Provider<DataManager> provider;

    public AIAudioPresenter_Factory(Provider<DataManager> provider) {
        this.provider = provider;
    }

    public static <V extends AiTaskView> AIAudioPresenter_Factory<V> create(Provider<DataManager> provider) {
        return new AIAudioPresenter_Factory<>(provider);
    }

    public static <V extends AiTaskView> AIAudioPresenter<V> newInstance(DataManager dataManager) {
        // The explicit type witness carries V into the static factory method, because it cannot be
        // inferred from the DataManager argument alone.
        return ContentPresenterFactory.<V>createInstance(dataManager);
    }

    @Override
    public AIAudioPresenter<V> get() {
        return newInstance(provider.get());
    }
}
