/*
 * Contract for views that show wait, progress and loading states, titles, text, notices and
 * errors, mostly keyed by string resource ids, and receive resume and stop notifications.
 */
package ui.dialog;

public interface BaseView {

    void showDialog(int string_res);

    void dismissLoading();

    void showProgress(int string_res);

    void updateProgress(int string_res);

    void showMessageCode(int id);

    void showTitle(String title);

    void onLoadStart(int strResourceId);

    void showText(String title);

    void cancelDialog();

    void onError(String errorMessage);

    void showNotice(int string_resource_id);

    void runOnUiThreadCode(int strResourceId);

    void onResumeView();

    void onStopView();
}
