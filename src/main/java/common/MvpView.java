package common;

import ui.dialog.BaseView;

/**
 * The view contract under the name presenters and screens import: ui.dialog.BaseView (the shared
 * view contract) plus the names presenters call, each mapped onto the BaseView method that does
 * the job.
 */
public interface MvpView extends BaseView {

    /** The loading dialog (BaseActivity: onStopView). */
    default void showLoading() {
        onStopView();
    }

    default void hideLoading() {
        dismissLoading();
    }

    default void showToast(int resId) {
        showMessageCode(resId);
    }

    default void showMessage(int resId) {
        showMessageCode(resId);
    }

    default void showError(int resId) {
        showMessageCode(resId);
    }

    default void showErrorResource(int resId) {
        showMessageCode(resId);
    }

    default void showError(String message) {
        onError(message);
    }

    default void showErrorMessage(String message) {
        onError(message);
    }
}
