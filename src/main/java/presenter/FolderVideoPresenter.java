package presenter;

import app.presenter.FolderPresenter;
import contract.FolderContract;
import data.DataManager;

/**
 * The injector's name for FolderPresenter; V only tags the injection point.
 */
public class FolderVideoPresenter<V> extends FolderPresenter<FolderContract> {
    public FolderVideoPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
