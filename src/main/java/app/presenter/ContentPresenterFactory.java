/*
 * Supplies AiTaskPresenterImpl instances for dependency injection. Each get() call builds a new
 * presenter with a DataManager taken from the wrapped provider at that moment. create wraps a
 * provider, and createInstance builds a presenter directly from a DataManager.
 */
package app.presenter;

import javax.inject.Provider;

import task.AiTaskView;

import data.DataManager;

public final class ContentPresenterFactory<V extends AiTaskView> implements Provider<AiTaskPresenterImpl<V>> {
    public final Provider<DataManager> provider;

    public ContentPresenterFactory(Provider<DataManager> provider) {
        this.provider = provider;
    }

    @Override
    public AiTaskPresenterImpl<V> get() {
        // A fresh presenter is returned on every call; nothing is cached.
        return createInstance(provider.get());
    }

    public static <V extends AiTaskView> ContentPresenterFactory<V> create(Provider<DataManager> provider) {
        return new ContentPresenterFactory(provider);
    }

    public static <V extends AiTaskView> AiTaskPresenterImpl<V> createInstance(DataManager dataManager) {
        return new AiTaskPresenterImpl<V>(dataManager);
    }
}
