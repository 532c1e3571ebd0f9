package presenter;

import app.presenter.AccountPresenter;
import contract.AccountView2;
import contract.PayMvpPresenter;
import data.DataManager;

/**
 * The injector's name for AccountPresenter; V only tags the injection point.
 */
public class PayPresenter<V> extends AccountPresenter<AccountView2> implements PayMvpPresenter<V> {
    public PayPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
