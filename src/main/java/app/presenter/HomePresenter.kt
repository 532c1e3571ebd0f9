/*
 * Converts a video's audio track into a new MP3 in the audio directory with FFmpegKit, and reports
 * progress and the result to the home view. extractAudio shows a dialog, raises the saved record
 * count and reads the source duration. It then starts an asynchronous FFmpeg run: its statistics
 * feed updateProgress, and its completion stores the output path and clears the temp audio
 * directory. tryShowAd reads the same record count.
 */
package app.presenter

import com.alredex.vocalremover.AudioApplication
import com.alredex.vocalremover.R
import config.AppConfig
import contract.HomeContract
import contract.HomeView
import data.DataManager
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.Statistics
import model.VideoModel
import app.media2.FfmpegArgs
import app.media2.FileUtils
import app.media2.MediaDuration
import app.media2.RecordCounter
import com.alredex.vocalremover.ui.base.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.math.BigDecimal

class HomePresenter<V : HomeView>(dataManager: DataManager) :
    BasePresenter<V>(dataManager),
    HomeContract<V> {
    override fun extractAudio(videoModel: VideoModel): Unit = with(videoModel) {
        // The target path is built from the audio directory, the app string, a dash, the video
        // title and ".mp3", and FileUtils.createUniqueFileNameIn decides the final name from these
        // parts.
        val outputAudioPath = FileUtils.createUniqueFileNameIn(
            AppConfig.getAudioDir() + "/",
            AudioApplication.appContext.getString(R.string.Q)
                    + "-" + title, ".mp3"
        )
        view.showDialog(R.string.S)
        // The count rises as soon as a conversion starts, whatever its outcome, and tryShowAd
        // compares this same count with the free limit.
        RecordCounter.saveIndex(RecordCounter.getSavedCount() + 1)
        // Read once before the run starts and captured by the statistics callback; a duration of 0
        // makes every progress update be skipped.
        val totalDuration = MediaDuration.getDurationMillis(videoModel.fileUrl)

        val commands: Array<String> = FfmpegArgs.buildPairArgs(fileUrl, outputAudioPath)
        // The arguments after the complete callback are a log callback (none here) and a
        // statistics callback that drives the progress bar.
        FFmpegKit.executeWithArgumentsAsync(commands, object : FFmpegSessionCompleteCallback {
            override fun apply(session: FFmpegSession) {
                    // view is read with a safe call because the view may have detached before
                    // FFmpeg finishes.
                    view?.cancelDialog()
                    if (ReturnCode.isSuccess(session.returnCode)) {
                        dataManager.setTempAudioPath(outputAudioPath)
                        deleteTempAudioFile()
                        view?.runOnUiThreadCode(R.string.C0)
                    } else {
                        view?.runOnUiThreadCode(R.string.W)
                    }
                }
            },
            null, { statistics -> updateProgress(totalDuration, statistics) })
    }


    /**
     * Gives the percentage of totalDuration, rounded half up. For example, progress 4500 against
     * 9000 gives 50. Progress of zero or less, or a duration of 0 (not readable), is ignored.
     */
    private fun updateProgress(totalDuration: Long, statistics: Statistics){
        if (isViewAttached()&&statistics.time > 0 && totalDuration > 0) {
            // divide with scale 0 keeps BigDecimal from throwing on quotients that never end, and
            // rounds instead: time 1234 against 5000 gives 24.68, shown as 25.
            view.updateProgress(
                BigDecimal(statistics.time).multiply(BigDecimal(100)).divide(
                    BigDecimal(
                        totalDuration
                    ), 0, BigDecimal.ROUND_HALF_UP
                ).toInt()
            )
        }
    }

    override fun tryShowAd(): Boolean {
        // Both conditions must hold: with a free limit of 3 and ads enabled, a saved count of 3
        // calls onResumeView and returns true, while a count of 2, or ads disabled, returns false.
        if (RecordCounter.getSavedCount() >= AppConfig.getMaxFreeCount() && AppConfig.isAdEnabled()) {
            view.onResumeView()
            return true
        }
        return false
    }

    override fun deleteTempAudioFile() {
        // Deletion runs on a new IO coroutine, so the caller returns before the directory is gone.
        CoroutineScope(Dispatchers.IO).launch {
            FileUtils.deleteDirectory(File(AppConfig.getTempAudioPath()))
        }
    }
}
