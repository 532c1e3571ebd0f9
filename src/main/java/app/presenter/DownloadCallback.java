/*
 * Receives the saved path of one downloaded track on the main thread, passes it to the view as the
 * accompaniment (index 1) or the vocal (index 2), and counts completions in the presenter's shared
 * downloadCount so the loading view closes when the task's last download arrives.
 */
package app.presenter;

import io.reactivex.annotations.NonNull;
import observer.BaseSubscriber;

/**
 * 下载回调，用于接收单个文件下载完成后的路径，并同步下载进度至视图层
 */
public final class DownloadCallback extends BaseSubscriber<String> {
    public final AiTaskPresenterImpl<?> presenter;
    public final int index;
    public final boolean accompanimentOnly;

    /** 构造函数
     *
     */
    public DownloadCallback(AiTaskPresenterImpl<?> presenter, int index, boolean accompanimentOnly) {
        this.presenter = presenter;
        this.index = index;
        this.accompanimentOnly = accompanimentOnly;
    }

    /**
     * Each call reports onDownloadComplete and adds one to the count; loading closes at a count of
     * 2, or at once when only the accompaniment was requested, so a full split closes on the
     * second file. When the view is detached, nothing changes, including the count.
     */
    @Override
    public void onNext(@NonNull String downLoadFilePath) {
        if (presenter.isViewAttached()) {
            if (index == 1) {
                if (presenter.getView() != null) {
                    presenter.getView().onAccompanimentDownloaded(downLoadFilePath);
                }
            }
            if (index == 2) {
                if (presenter.getView() != null) {
                    presenter.getView().onVocalDownloaded(downLoadFilePath);
                }
            }
            if (presenter.getView() != null) {
                presenter.getView().onDownloadComplete();
            }
            presenter.downloadCount++;
            if (presenter.downloadCount >= 2 || accompanimentOnly) {
                if (presenter.getView() != null) {
                    presenter.getView().dismissLoading();
                 }
            }
        }
    }
}
