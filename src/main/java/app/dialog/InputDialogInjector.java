/*
 * Field-injection helper that assigns the account-info presenter to the public presenter field of
 * an InputDialog.
 */
package app.dialog;

import contract.AccountInfoContract;
import contract.AccountInfoView;

public final class InputDialogInjector {
    public static void injectPresenter(InputDialog inputDialog, AccountInfoContract<AccountInfoView> accountInfoContract) {
        inputDialog.presenter = accountInfoContract;
    }
}
