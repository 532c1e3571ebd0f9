package contract;

import common.MvpPresenter;

/**
 * The main screen's presenter: account and VIP lines, update check, storage folders. The
 * defaults are the names MainActivity calls, each mapped onto the presenter's method.
 */
public interface MainContract<V extends AccountView> extends MvpPresenter<V>, MainMvpPresenter<V> {
    void updateTimeLimitUi();

    void clearUserData();

    void showUserInfo();

    void loadUserInfo();

    void checkUpdate();

    void clearCacheFiles();

    /** Logged in: the stored access token decrypts (BasePresenter.isAttached). */
    default boolean isLoggedIn() {
        return isAttached();
    }

    default void start() {
        showUserInfo();
    }

    default void loadVipInfo() {
        updateTimeLimitUi();
    }

    default void logout() {
        clearUserData();
    }

    default void onStoragePermissionGranted() {
        clearCacheFiles();
    }
}
