/*
 * Converts a scanned media file to an mp3 in the download folder with an asynchronous FFmpegKit
 * run. The FFmpeg statistics drive percentage progress updates, and the completion callback either
 * hands the view an AudioItem or routes through onDownloadFailed, reportDownloadError and
 * showErrorMessage. Cleanup has two scopes: clearCacheAsync removes one output file on the io
 * scheduler, while clearCacheDir deletes the whole download directory.
 */
package app.presenter;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BasePresenter;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;


import contract.DownloadContract;
import contract.DownloadView;

import config.AppConfig;

import data.DataManager;

import model.AudioItem;
import model.VideoModel;

import app.media2.FfmpegArgs;
import app.media2.FileUtils;
import app.media2.MediaDuration;

/**
 * Writes model.path out as a uniquely named .mp3 in AppConfig.downloadDir using FFmpegKit with
 * FfmpegArgs arguments.
 */
public class DownloadPresenter<V extends DownloadView> extends BasePresenter<V> implements DownloadContract<V> {
    public DownloadPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void startDownload(VideoModel model) {
        if (model == null) {
            // A null model only shows an alert resource and starts no conversion.
            getView().showAlert(R.string.Z0);
            return;
        }
        String audioDir = AppConfig.downloadDir;
        // The directory is ensured before the unique name is built, so the output path points into
        // an existing folder.
        FileUtils.ensureDirectoryExists(audioDir);
        // The base name is the current time in milliseconds, passed to createUniqueFileNameIn with
        // the directory plus a trailing slash and the .mp3 suffix.
        String outputPath = FileUtils.createUniqueFileNameIn(audioDir + "/", String.valueOf(System.currentTimeMillis()), ".mp3");

        // The item takes its name and title from the source path, but its path is the new output
        // file.
        final AudioItem item = new AudioItem();
        item.name = FileUtils.getFileName(model.path);
        item.title = FileUtils.getFileNameWithoutExtension(model.path);
        item.path = outputPath;

        getView().showStatus(R.string.K1);

        // The duration is read synchronously before the conversion starts and captured by the
        // statistics callback as the denominator for progress.
        final long duration = MediaDuration.getDurationMillis(model.path);
        // The third argument is the log callback, left null, so only completion and statistics are
        // observed.
        FFmpegKit.executeWithArgumentsAsync(FfmpegArgs.buildPairArgs(model.path, outputPath),
                new FFmpegSessionCompleteCallback() {
                    @Override
                    public void apply(FFmpegSession result) {
                        // ReturnCode.isSuccess decides success from the return code. Failure goes through
                        // onDownloadFailed, which deletes this job's output file.
                        if (ReturnCode.isSuccess(result.getReturnCode())) {
                            // 下载完成
                            if (isViewAttached()) {
                                // Both view calls are skipped if the view has detached, so the
                                // finished item is then not delivered.
                                getView().dismissProgress();
                                getView().onDownloadComplete(item);
                            }
                        } else {
                            // 下载失败
                            onDownloadFailed(DownloadPresenter.this, outputPath);
                        }
                    }
                }, null, new StatisticsCallback() {
            @Override
            public void apply(Statistics progress) {
                // Percent is getTime() * 100 / duration, rounded half-up to a whole number, for example
                // 45300 of 90600 gives 50. It is not clamped to 100; with a duration of 0 (not
                // readable) no progress is shown.
                if (progress.getTime() > 0 && duration > 0) {
                    BigDecimal result = new BigDecimal(progress.getTime())
                            .multiply(new BigDecimal(100))
                            .divide(new BigDecimal(duration), 0, BigDecimal.ROUND_HALF_UP);
                    int p = result.intValue();
                    if (isViewAttached()) {
                        getView().updateProgress(p);
                    }
                }
            }
        });
    }

    /**
     * A static bridge used from the anonymous completion callback to reach the instance error
     * path.
     */
    public static void onDownloadFailed(DownloadPresenter p, String outputPath) {
        p.reportDownloadError(outputPath);
    }

    public void clearCacheAsync(String outputPath) {
        // Deletes only the given file on the io scheduler. The result of delete() is ignored, and
        // nothing is emitted or completed.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                File filePath = new File(outputPath);
                filePath.delete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public static void clearCacheDir(ObservableEmitter emitter) throws Exception {
        // Removes the entire AppConfig.downloadDir tree via FileUtils.deleteDirectory, not just
        // one output.
        File filePath = new File(AppConfig.downloadDir);
        FileUtils.deleteDirectory(filePath);
    }

    public final void reportDownloadError(String outputPath) {
        // Every download failure maps to the same string resource W.
        showErrorMessage(R.string.W, outputPath);
    }

    /**
     * Every error deletes the failed job's output file in the background, keeping earlier
     * outputs, before updating the view.
     */
    public final void showErrorMessage(int message, String outputPath) {
        clearCacheAsync(outputPath);
        if (isViewAttached()) {
            getView().showToast(message);
            getView().dismissProgress();
            getView().hideLoading();
        }
    }
}
