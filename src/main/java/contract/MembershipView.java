package contract;

import common.MvpView;

import response.MembershipResponse;

/**
 * The membership screen: user, expiry and the plans on sale.
 */
public interface MembershipView extends MvpView {
    void showUserName(String userName);

    void showAvatar(String url);

    void showExpireDate(String expireDate);

    void showExpireUnknown();

    void showMembership(MembershipResponse.MembershipData data);

    // The presenter's names for the calls above.
    default void hideExpireDate() {
        showExpireUnknown();
    }

    default void showMembershipInfo(MembershipResponse.MembershipData data) {
        showMembership(data);
    }
}
