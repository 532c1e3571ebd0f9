package contract;

import common.MvpPresenter;

/**
 * Membership screen presenter: cached user values, the expiry line and the plan list.
 */
public interface MembershipPresenterContract<V extends MembershipView> extends MvpPresenter<V>, MembershipMvpPresenter<V> {
    void showCachedEndDate();

    void showCachedStartDate();

    void showExpireStatus();

    void refreshMemberInfo();
}
