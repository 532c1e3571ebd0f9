package contract;

import common.MvpView;

import update.UpdateResponse;

/**
 * The main screen's drawer: user, VIP line, logout buttons and the update dialog. The defaults
 * are the names MainPresenter calls, each mapped onto MainActivity's method.
 */
public interface AccountView extends MvpView {
    void showUserName(String userName);

    void loadPortrait(String userPortrait);

    void showDefaultUser();

    void showLogoutButtons();

    void hideLogoutButtons();

    void showVipNotMember();

    void showVipOverdueTime(String overdueTime);

    void clearVipTime();

    void showVipExpired();

    void showUpdateDialog(UpdateResponse.UpdateData dataBean, boolean forceUpdate);

    default void showUserPortrait(String userPortrait) {
        loadPortrait(userPortrait);
    }

    default void hideUserInfo() {
        showDefaultUser();
    }

    /** Activated: the logout buttons show with the VIP line. */
    default void showTimeLimitBar() {
        showLogoutButtons();
    }

    default void showLoginButton() {
        hideLogoutButtons();
    }

    default void hideTimeLimitUi() {
        showVipNotMember();
    }

    default void showRemainingTime(String endTime) {
        showVipOverdueTime(endTime);
    }

    /** 100 days or more left: no end date is shown. */
    default void showUnlimitedTime() {
        clearVipTime();
    }

    default void showExpired() {
        showVipExpired();
    }
}
