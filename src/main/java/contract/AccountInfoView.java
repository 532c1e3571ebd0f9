package contract;

import common.MvpView;

/**
 * The redeem-code dialog: closes once the backend has answered the code.
 */
public interface AccountInfoView extends MvpView {
    void onDismissRequest();

    /** The presenter's name for onDismissRequest. */
    default void onInfoLoaded() {
        onDismissRequest();
    }

    /** A message from the backend (BaseDialog.showToast). */
    void showToast(String message);
}
