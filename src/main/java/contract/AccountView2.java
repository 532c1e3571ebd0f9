package contract;

import common.MvpView;

import response.ApiResult2;
import response.OrderResult;

/**
 * The pay dialog: receives the orders to pay and closes once a payment is confirmed.
 */
public interface AccountView2 extends MvpView {
    void onAlipayOrderLoaded(ApiResult2 data);

    void onWxOrderLoaded(OrderResult data);

    void resetPayType();

    void onDismissRequest();

    // The presenter's names for the calls above.
    default void onSendCodeSuccess(ApiResult2 data) {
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
