package task;

import java.util.List;

import common.MvpPresenter;
import model.AudioItem;

/**
 * The AI separation screen's presenter (AiTaskPresenterImpl).
 */
public interface AiTaskPresenter<V extends AiTaskView> extends MvpPresenter<V> {

    void loadAiConfig();

    /** Converts path to WAV; type 1 source, 2 accompaniment, 3 vocals picks the view callback. */
    void loadAudio(String path, int type);

    void startAiTask(String path, String aiTypeString, boolean accompanimentOnly);

    /** The free count, the longest duration and the interval since the last task. */
    boolean checkObtain(String path, String aiTypeString, int minInterval, long maxDuration);

    /** The login and licence check; onQuotaAvailable when it passes. */
    void requestObtain();

    /** Moves the results into the work folder; 1 accompaniment, 2 vocals, else both. */
    void saveAudio(AudioItem audioModel, List<String> paths, int index);
}
