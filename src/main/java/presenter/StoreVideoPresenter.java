package presenter;

import contract.StoreContract;
import contract.StoreVideoMvpPresenter;
import data.DataManager;

/**
 * The injector's name for app.presenter.VideoListPresenter; V only tags the injection point.
 */
public class StoreVideoPresenter<V> extends app.presenter.VideoListPresenter<StoreContract> implements StoreVideoMvpPresenter<V> {
    public StoreVideoPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
