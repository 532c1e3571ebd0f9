package contract;

/**
 * The injector's name for the presenter of the main screen (contract.MainContract), which extends this.
 */
public interface MainMvpPresenter<V> {
}
