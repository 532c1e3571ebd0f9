package presenter;

import app.presenter.AccountInfoPresenter;
import contract.AccountInfoView;
import contract.InputMvpPresenter;
import data.DataManager;

/**
 * The injector's name for AccountInfoPresenter; V only tags the injection point.
 */
public class InputPresenter<V> extends AccountInfoPresenter<AccountInfoView> implements InputMvpPresenter<V> {
    public InputPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
