package presenter;

import app.presenter.FileScanPresenter;
import contract.FileScanView;
import contract.VideoListMvpPresenter;
import data.DataManager;

/**
 * The injector's name for FileScanPresenter; V only tags the injection point.
 */
public class VideoListPresenter<V> extends FileScanPresenter<FileScanView> implements VideoListMvpPresenter<V> {
    public VideoListPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
