package presenter;

import app.presenter.FolderPresenter2;
import contract.FolderListView;
import data.DataManager;

/**
 * The injector's name for FolderPresenter2; V only tags the injection point.
 */
public class FolderListPresenter<V> extends FolderPresenter2<FolderListView> {
    public FolderListPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
