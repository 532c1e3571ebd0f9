package presenter;

import app.presenter.AccountPresenter;
import contract.PayDialogView;
import contract.PayMvpPresenter;
import data.DataManager;

/**
 * The injector's name for AccountPresenter; V only tags the injection point.
 */
public class PayPresenter<V> extends AccountPresenter<PayDialogView> implements PayMvpPresenter<V> {
    public PayPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
