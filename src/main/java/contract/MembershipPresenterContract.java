package contract;

import common.MvpPresenter;

/**
 * Membership screen presenter: cached user values, the expiry line and the plan list.
 */
public interface MembershipPresenterContract<V extends MembershipView> extends MvpPresenter<V>, MembershipMvpPresenter<V> {
    void showCachedUserName();

    void showCachedPortrait();

    void showExpireStatus();

    void refreshMemberInfo();

    // The screen's names for the calls above.
    default void loadUserInfo() {
        showCachedUserName();
        showCachedPortrait();
    }

    default void loadVipInfo() {
        showExpireStatus();
    }

    default void loadMembershipList() {
        refreshMemberInfo();
    }

    default void refreshUserInfo() {
        showExpireStatus();
    }
}
