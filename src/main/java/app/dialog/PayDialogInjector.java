package app.dialog;

import contract.AccountContract;
import contract.PayDialogView;

/**
 * Assigns the account presenter to PayDialog's public presenter field, which the dialog later
 * attaches and detaches.
 */
public final class PayDialogInjector {
    public static void injectPresenter(PayDialog payDialog, AccountContract<PayDialogView> accountContract) {
        payDialog.presenter = accountContract;
    }
}
