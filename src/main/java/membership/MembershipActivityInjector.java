package membership;

import com.alredex.vocalremover.ui.mine.membership.MembershipActivity;
import contract.MembershipPresenterContract;
import contract.MembershipView;

/**
 * Sets MembershipActivity's injected presenter.
 */
public final class MembershipActivityInjector {
    public static void injectPresenter(MembershipActivity instance, MembershipPresenterContract<MembershipView> presenter) {
        instance.presenter = presenter;
    }
}
