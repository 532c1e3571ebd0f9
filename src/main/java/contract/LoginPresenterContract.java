package contract;

import common.MvpPresenter;

/**
 * QQ, WeChat and Alipay sign-in, each ending in a backend login.
 */
public interface LoginPresenterContract<V extends LoginView> extends MvpPresenter<V> {
    void loginWithQq();

    void onQqTokenReceived(Object response);

    void loginWithWechat(String code);

    void loadAppConfig();

    void loginToServer(String unionId, int platformId, String nickname, String headUrl);

    // The login sheet's names for the calls above.
    default void login(String unionId, int platformId, String nickname, String headUrl) {
        loginToServer(unionId, platformId, nickname, headUrl);
    }

    default void loginWithWxCode(String code) {
        loginWithWechat(code);
    }

    default void requestAuthInfo() {
        loadAppConfig();
    }

    default void loginWithAuthResponse(Object response) {
        onQqTokenReceived(response);
    }

    default void loginWithSession() {
        loginWithQq();
    }
}
