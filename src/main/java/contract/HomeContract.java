package contract;

import common.MvpPresenter;
import model.VideoModel;

/**
 * Home tab presenter: the free-use check before a tile opens its picker, extracting the audio of
 * a picked video, and clearing the temporary audio.
 */
public interface HomeContract<V extends HomeView> extends MvpPresenter<V>, HomeMvpPresenter<V> {
    /** The free-use check: true (and the limit shown) when the free uses are spent. */
    boolean tryShowAd();

    void extractAudio(VideoModel videoModel);

    void deleteTempAudioFile();

    /** The home screen's name for tryShowAd. */
    default boolean isBlocked() {
        return tryShowAd();
    }

    /** The home screen's name for extractAudio. */
    default void onVideoSelected(VideoModel videoModel) {
        extractAudio(videoModel);
    }

    /** The home screen's name for deleteTempAudioFile: a cancelled pick clears the temporary audio. */
    default void onSelectionCancelled() {
        deleteTempAudioFile();
    }
}
