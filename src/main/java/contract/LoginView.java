package contract;

import common.MvpView;

import response.ApiResult;

/**
 * The login sheet: gets the Alipay sign-in info and closes after a successful backend login.
 */
public interface LoginView extends MvpView {
    void onAlipayInfoLoaded(ApiResult data);

    void onDismissRequest();

    /** The presenter's name for onAlipayInfoLoaded. */
    default void showAppConfig(ApiResult data) {
        onAlipayInfoLoaded(data);
    }

    /** The presenter's name for onDismissRequest. */
    default void onLoginSuccess() {
        onDismissRequest();
    }
}
