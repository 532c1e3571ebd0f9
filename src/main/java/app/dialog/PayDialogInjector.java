package app.dialog;

import contract.AccountContract;
import contract.AccountView2;

public final class PayDialogInjector {
    /**
     * Sets the presenter directly, and initBeforeInflate then attaches the view to it.
     */
    public static void injectPresenter(PayDialog payDialog, AccountContract<AccountView2> accountContract) {
        payDialog.presenter = accountContract;
    }
}
