package presenter;

import app.presenter.WorkPresenter;
import contract.WorkAudioMvpPresenter;
import contract.WorkView;
import data.DataManager;

/**
 * The injector's name for WorkPresenter; V only tags the injection point.
 */
public class WorkAudioPresenter<V> extends WorkPresenter<WorkView> implements WorkAudioMvpPresenter<V> {
    public WorkAudioPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
