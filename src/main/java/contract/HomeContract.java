package contract;

import common.MvpPresenter;
import model.VideoModel;

/**
 * Home tab presenter: the free-use check before a tile opens its picker, extracting the audio of
 * a picked video, and clearing the temporary audio.
 */
public interface HomeContract<V extends HomeView> extends MvpPresenter<V> {
    boolean isBlocked();

    void extractAudio(VideoModel videoModel);

    void deleteTempAudioFile();
}
