package contract;

/**
 * The injector's name for the presenter of the membership screen (contract.MembershipPresenterContract), which extends this.
 */
public interface MembershipMvpPresenter<V> {
}
