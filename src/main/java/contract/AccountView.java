package contract;

import common.MvpView;

import update.UpdateResponse;

/**
 * The main screen's drawer: user, VIP line, logout buttons and the update dialog.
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
}
