package contract;

import common.MvpView;

import model.AudioItem;

/**
 * A view that receives the audio extracted from a picked video, with the extraction's messages
 * and wait dialog under the names DownloadPresenter calls.
 */
public interface DownloadView extends MvpView {
    void openAudioPicker(AudioItem item);

    void onDownloadComplete(AudioItem item);

    void showAlert(int message);

    void showStatus(int message);

    void dismissProgress();

    void showToast(int message);
}
