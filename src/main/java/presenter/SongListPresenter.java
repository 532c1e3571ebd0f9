package presenter;

import app.presenter.StorageScanPresenter;
import contract.SongListMvpPresenter;
import contract.SongListView;
import data.DataManager;

/**
 * The injector's name for StorageScanPresenter; V only tags the injection point.
 */
public class SongListPresenter<V> extends StorageScanPresenter<SongListView> implements SongListMvpPresenter<V> {
    public SongListPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
