package contract;

import common.MvpView;

import response.ApiResult;

/**
 * The login sheet: gets the Alipay sign-in info and closes after a successful backend login.
 */
public interface LoginView extends MvpView {
    void onAlipayInfoLoaded(ApiResult data);

    void onDismissRequest();
}
