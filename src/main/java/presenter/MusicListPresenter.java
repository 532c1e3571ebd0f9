package presenter;

import app.presenter.SimplePresenter;
import common.MvpView;
import contract.MusicListMvpPresenter;
import data.DataManager;

/**
 * The injector's name for SimplePresenter; V only tags the injection point.
 */
public class MusicListPresenter<V> extends SimplePresenter<MvpView> implements MusicListMvpPresenter<V> {
    public MusicListPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
