package contract;

import common.MvpView;

/**
 * The video picker's host, under the names FileScanPresenter calls (some from a worker thread).
 */
public interface FileScanView extends MvpView {
    void onDataChanged();

    void onScanFinished();

    void showMessage(int message);

    void showLoading(int message);

    void showToast(int message);
}
