package task;

import bean.TaskResponse;
import common.MvpView;

/**
 * The AI separation screen (AIAudioActivity) as its presenter (AiTaskPresenterImpl) sees it. The
 * screen implements its own names; the presenter's names for the same calls lead to them.
 */
public interface AiTaskView extends MvpView {

    /** The source converted to WAV: draw its waveform. */
    void onAudioPlay(String wavPath);

    /** The downloaded accompaniment converted to WAV. */
    void onAccReady(String wavPath);

    /** The downloaded vocals converted to WAV. */
    void onVocalReady(String wavPath);

    /** The accompaniment was downloaded to accPath. */
    void onAccPathReady(String accPath);

    /** The vocals were downloaded to vocalPath. */
    void onVocalPathReady(String vocalPath);

    /** A result was downloaded: show the save layout. */
    void showSaveLayout();

    /** The task config from the backend. */
    void showAudioIntro(TaskResponse.TaskData data);

    /** The song is longer than the backend's longest duration. */
    void showAudioDuration();

    /** The interval since the last task is not over: seconds left. */
    void showIntervalsTime(long time);

    /** No login. */
    void showNoVocal();

    void onTaskFailed();

    /** The task config could not be loaded. */
    void closeView();

    /** The licence check passed: the upload may start. */
    void onQuotaAvailable();

    /** The screen's buttons, bound once it opens. */
    void bindListeners();

    default void onAccompanimentDownloaded(String path) {
        onAccPathReady(path);
    }

    default void onVocalDownloaded(String path) {
        onVocalPathReady(path);
    }

    default void onDownloadComplete() {
        showSaveLayout();
    }

    default void onTaskData(TaskResponse.TaskData data) {
        showAudioIntro(data);
    }

    default void onAudioTooLong() {
        showAudioDuration();
    }

    default void onWaitRemaining(long seconds) {
        showIntervalsTime(seconds);
    }

    default void onNoAudioSelected() {
        showNoVocal();
    }

    default void onTaskError() {
        closeView();
    }
}
