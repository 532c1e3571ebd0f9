package contract;

import common.MvpPresenter;

/**
 * The main screen's presenter: account and VIP lines, update check, storage folders.
 */
public interface MainContract<V extends AccountView> extends MvpPresenter<V> {
    void showUserInfo();

    void loadUserInfo();

    void loadVipInfo();

    void logout();

    void checkUpdate();

    void onStoragePermissionGranted();
}
