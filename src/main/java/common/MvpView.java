package common;

/**
 * Shared view contract (once ui.dialog.BaseView). BaseDialog, BaseFragment and
 * BaseDialogFragment forward most of these calls to a held BaseActivity.
 * One name per job: showLoading()/hideLoading() for the loading dialog, showToast(String) for a
 * message, showMessageCode(int) for a string resource, onError(String) for an error message,
 * showProgress(int) for a loading dialog with text.
 */
public interface MvpView {

    void showDialog(int string_res);

    void hideLoading();

    void showProgress(int string_res);

    void updateProgress(int string_res);

    void showMessageCode(int id);

    void showTitle(String title);

    void onLoadStart(int strResourceId);

    void showToast(String title);

    void cancelDialog();

    void onError(String errorMessage);

    void showNotice(int string_resource_id);

    void runOnUiThreadCode(int strResourceId);

    void onResumeView();

    void showLoading();
}
