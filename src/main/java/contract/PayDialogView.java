package contract;

import common.MvpView;

import response.AlipayOrderResult;
import response.OrderResult;

/**
 * The pay dialog: receives the orders to pay and closes once a payment is confirmed.
 */
public interface PayDialogView extends MvpView {
    void onAlipayOrderLoaded(AlipayOrderResult data);

    void onWxOrderLoaded(OrderResult data);

    void resetPayType();

    void onDismissRequest();

    // The presenter's names for the calls above.
    default void onSendCodeSuccess(AlipayOrderResult data) {
        onAlipayOrderLoaded(data);
    }

    default void onOrderResult(OrderResult data) {
        onWxOrderLoaded(data);
    }

    default void resetLoginState() {
        resetPayType();
    }

    default void onLoginSuccess() {
        onDismissRequest();
    }

    /** A message from the backend (BaseDialog.showToast). */
    void showToast(String message);
}
