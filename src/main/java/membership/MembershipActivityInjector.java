package membership;

import com.alredex.vocalremover.ui.mine.membership.MembershipActivity;
import contract.MembershipMvpPresenter;
import contract.MembershipPresenterContract;
import contract.MembershipView;

/**
 * Sets MembershipActivity's injected presenter. The presenter object implements the field's type; the cast only restates it.
 */
public final class MembershipActivityInjector {
    public static void injectPresenter(MembershipActivity instance, MembershipMvpPresenter<MembershipView> presenter) {
        instance.presenter = (MembershipPresenterContract) presenter;
    }
}
