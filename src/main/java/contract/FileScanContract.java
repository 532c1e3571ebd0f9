package contract;

import common.MvpPresenter;

/**
 * The video picker's presenter: the scan state and the import of local videos into the store.
 */
public interface FileScanContract<V extends FileScanView> extends MvpPresenter<V> {
    void checkScanState();

    void importVideos();
}
