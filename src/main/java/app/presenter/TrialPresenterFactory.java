package app.presenter;

import g8.a_2;

import common.MvpView;

import data.DataManager;

/**
 * Each get() builds a new TrialPresenter from provider.get(); nothing is cached.
 */
public final class TrialPresenterFactory<V extends MvpView> implements a_2 {
    public final a_2<DataManager> provider;

    public TrialPresenterFactory(a_2<DataManager> provider) {
        this.provider = provider;
    }

    @Override
    public TrialPresenter<V> get() {
        return createInstance(provider.get());
    }

    /**
     * Wraps the provider without calling it.
     */
    public static <V extends MvpView> TrialPresenterFactory<V> create(a_2<DataManager> provider) {
        return new TrialPresenterFactory(provider);
    }

    public static <V extends MvpView> TrialPresenter<V> createInstance(DataManager dataManager) {
        return new TrialPresenter<V>(dataManager);
    }
}
