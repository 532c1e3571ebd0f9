package task;

import java.util.List;

import common.MvpPresenter;
import model.AudioItem;

/**
 * The AI separation screen's presenter (AiTaskPresenterImpl). The screen's names for its calls lead
 * to the presenter's.
 */
public interface AiTaskPresenter<V extends AiTaskView> extends MvpPresenter<V>, presenter.AIAudioPresenter<V> {

    /** Converts path to WAV; type 1 source, 2 accompaniment, 3 vocals picks the view callback. */
    void parseAudio(String path, int type);

    void requestAiTypes();

    /** The free count, the longest duration and the interval since the last task. */
    boolean canStartAiTask(String path, String aiTypeString, int minInterval, long maxDuration);

    /** Moves the results into the work folder; 1 accompaniment, 2 vocals, else both. */
    void renameAiFiles(AudioItem audioModel, List<String> paths, int index);

    void uploadAudio(String path, String aiTypeString, boolean accompanimentOnly);

    /** The login and licence check; onQuotaAvailable when it passes. */
    void checkLicense();

    default void loadAiConfig() {
        requestAiTypes();
    }

    default void loadAudio(String path, int type) {
        parseAudio(path, type);
    }

    default void startAiTask(String path, String aiTypeString, boolean accompanimentOnly) {
        uploadAudio(path, aiTypeString, accompanimentOnly);
    }

    default boolean checkObtain(String path, String aiTypeString, int minInterval, long maxDuration) {
        return canStartAiTask(path, aiTypeString, minInterval, maxDuration);
    }

    default void requestObtain() {
        checkLicense();
    }

    default void saveAudio(AudioItem audioModel, List<String> paths, int index) {
        renameAiFiles(audioModel, paths, index);
    }
}
