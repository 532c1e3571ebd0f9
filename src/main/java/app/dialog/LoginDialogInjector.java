package app.dialog;

import contract.LoginPresenterContract;
import contract.LoginView;

/**
 * Assigns the login presenter to LoginDialog's public presenter field, which the dialog later
 * attaches and detaches.
 */
public final class LoginDialogInjector {
    public static void injectPresenter(LoginDialog loginDialog, LoginPresenterContract<LoginView> loginPresenterContract) {
        loginDialog.presenter = loginPresenterContract;
    }
}
