package contract;

import common.MvpView;

import model.AudioItem;

/**
 * A view that receives the audio extracted from a picked video.
 */
public interface DownloadView extends MvpView {
    void openAudioPicker(AudioItem item);
}
