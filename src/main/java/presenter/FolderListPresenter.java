package presenter;

import app.presenter.MusicFolderPresenter;
import contract.FolderListView;
import data.DataManager;

/**
 * The injector's name for MusicFolderPresenter; V only tags the injection point.
 */
public class FolderListPresenter<V> extends MusicFolderPresenter<FolderListView> {
    public FolderListPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
