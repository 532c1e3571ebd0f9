package contract;

import common.MvpPresenter;

import model.VideoModel;

/**
 * Extracts the audio of a picked video.
 */
public interface DownloadContract<V extends DownloadView> extends MvpPresenter<V> {
    void startDownload(VideoModel model);
}
