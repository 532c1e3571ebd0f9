package contract;

/**
 * The injector's name for the presenter of the home screen (contract.HomeContract), which extends this.
 */
public interface HomeMvpPresenter<V> {
}
