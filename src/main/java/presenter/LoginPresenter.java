package presenter;

import contract.LoginMvpPresenter;
import contract.LoginView;
import data.DataManager;

/**
 * The injector's name for app.presenter.LoginPresenter; V only tags the injection point.
 */
public class LoginPresenter<V> extends app.presenter.LoginPresenter<LoginView> implements LoginMvpPresenter<V> {
    public LoginPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
