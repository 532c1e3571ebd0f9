package contract;

import common.MvpView;

public interface FileScanView extends MvpView {
    void onDataChanged();
}
