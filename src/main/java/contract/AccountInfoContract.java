package contract;

import common.MvpPresenter;

/**
 * Sends a redeem code and applies the membership dates the backend returns.
 */
public interface AccountInfoContract<V extends AccountInfoView> extends MvpPresenter<V> {
    void loadAccountInfo(String code);

    /** The redeem dialog's name for loadAccountInfo. */
    default void submitInput(String code) {
        loadAccountInfo(code);
    }
}
