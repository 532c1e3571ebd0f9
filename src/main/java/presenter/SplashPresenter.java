package presenter;

import app.presenter.TrialPresenter;
import common.MvpView;
import contract.SplashMvpPresenter;
import data.DataManager;

/**
 * The injector's name for TrialPresenter; V only tags the injection point.
 */
public class SplashPresenter<V> extends TrialPresenter<MvpView> implements SplashMvpPresenter<V> {
    public SplashPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
