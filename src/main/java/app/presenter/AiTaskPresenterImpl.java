/*
 * Drives the AI separation workflow for a view: it checks whether a task may start, uploads the
 * source audio with the auth id and AI type, then downloads the returned accompaniment and, unless
 * only the accompaniment is wanted, the vocal track into the cache directory. Server calls go
 * through the data manager as Flowables with shared schedulers and are registered with
 * addDisposable, while FFmpeg conversion and file writes run on the io scheduler and report back
 * on the main thread. downloadCount is shared with DownloadCallback to detect when every requested
 * download has finished, so uploadAudio resets it before starting downloads. Quota and licence
 * state lives in the data manager and RecordCounter, and checkLicense, refreshQuota and
 * canStartAiTask read and update it.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alredex.vocalremover.AudioApplication;
import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BasePresenter;
import com.mediajni.AudioMixJni;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import bean.AiAudioResponse;
import bean.ResponseBean;
import bean.TaskResponse;
import bean.UsageResponse;
import config.AppConfig;
import config.FormatRegistry;
import task.AiTaskPresenter;
import task.AiTaskView;
import data.DataManager;
import model.AudioItem;
import model.InstrumentType;
import observer.BaseSubscriber;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.ResponseObserver;
import rx.RxSchedulers;
import app.media2.FfmpegArgs;
import app.media2.FileUtils;
import app.media2.MediaDuration;
import app.media2.RecordCounter;
import app.media2.RsaCrypto;

/**
 * AI 任务的业务逻辑层实现类
 *
 */
public final class AiTaskPresenterImpl<V extends AiTaskView> extends BasePresenter<V> implements AiTaskPresenter<V> {
    public AiTaskPresenterImpl(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Number of finished downloads for the current task; uploadAudio sets it to 0 and each
     * DownloadCallback.onNext adds one on the main thread, so a full separation ends at 2.
     */
    public volatile int downloadCount;

    /**
     * Converts the file at parsingAudioPath into a new .wav file through FFmpeg, then hands the
     * output path to the view: type 1 plays it, type 2 marks it as the accompaniment and type 3 as
     * the vocal, while any other type is ignored.
     */
    @Override
    public void parseAudio(String parsingAudioPath, int type) {
        Observable.<String>create(emitter -> {
            // 确保缓存目录存在
            FileUtils.ensureDirectoryExists(AppConfig.cacheDir);

            // 生成输出文件路径
            String audioPath = FileUtils.createUniqueFileName(UUID.randomUUID().toString(), ".wav");
            // The argument list comes from FfmpegArgs with the source as input and the new .wav as
            // output; the call below blocks the io thread until FFmpeg ends.
            String[] cmd = FfmpegArgs.buildInputArgs(parsingAudioPath, audioPath);

            // Only a successful return code emits; on failure nothing is emitted, so the view
            // receives no callback at all.
            if (ReturnCode.isSuccess(FFmpegKit.executeWithArguments(cmd).getReturnCode())) {
                // 转换成功后回传输出路径
                emitter.onNext(audioPath);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {
                    // Runs on the main thread because of observeOn, so the view callbacks here can
                    // touch the UI directly.
                    @Override
                    public void onNext(@NonNull String audioPath) {
                        if (isViewAttached()) {
                            if (type == 1) {
                                if (getView() != null) {
                                    getView().onAudioPlay(audioPath);
                                }
                            } else if (type == 2) {
                                if (getView() != null) {
                                    getView().onAccReady(audioPath);
                                }
                            } else if (type == 3) {
                                if (getView() != null) {
                                    getView().onVocalReady(audioPath);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server to create an AI task, sending the auth id and the locally used count, which
     * is encrypted with RSA using the key returned by the native library. Code 0 passes the
     * response data to onTaskData, any other code shows the server message and calls onTaskFailed,
     * and a transport error calls onTaskError.
     */
    @Override
    public void requestAiTypes() {
        if (getView() != null) {
            getView().onStopView();
        }
        String authIdSc = getDataManager().readAuthIdSc();
        // The count is turned into a decimal string before encryption, e.g. 3 becomes "3".
        String usedCount = RsaCrypto.rsaEncrypt(String.valueOf(getDataManager().getUsedCount()),AudioMixJni.getInstance().arpkn());
        Flowable<TaskResponse> flowable = getDataManager().createAiTask(authIdSc, usedCount)
                .compose(RxSchedulers.applySchedulers());
        addDisposable(flowable.subscribeWith(new ResponseObserver<TaskResponse>(getView()) {
            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                handleError(e);
                if (isViewAttached()) {
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                    if (getView() != null) {
                        getView().onTaskError();
                    }
                }
            }

            @Override
            public void onNext(TaskResponse bean) {
                // Code 0 is the success code for this response; dismissLoading runs on both
                // branches, so the loading view closes whatever the outcome.
                if (bean.getCode() == 0) {
                    if (isViewAttached()) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                        TaskResponse.TaskData dataBean = bean.data;
                        if (getView() != null) {
                            getView().onTaskData(dataBean);
                        }
                    }
                } else {
                    if (isViewAttached()) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                        if (getView() != null) {
                            getView().showText(bean.getMessage());
                        }
                        if (getView() != null) {
                            getView().onTaskFailed();
                        }
                    }
                }
            }
        }));
    }


    /**
     * Fetches fileName from audioFolder on the server; index tells DownloadCallback which track
     * this is (1 accompaniment, 2 vocal), and isAccompaniment tells it that a single download ends
     * the task. The method is synchronized, but the work it starts completes asynchronously, so
     * the lock only covers subscribing.
     */
    public final synchronized void downloadAudio(String audioFolder, String fileName, int index, boolean isAccompaniment) {
        Flowable<ResponseBody> flowable = getDataManager().downloadFile(audioFolder, fileName)
                .compose(RxSchedulers.applySchedulers());

        addDisposable(flowable.subscribeWith(new ResponseObserver<ResponseBody>(getView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                // A body typed exactly text/html;charset=utf-8 (case ignored) is treated as a JSON
                // error reply, not audio; a missing content type becomes the string "null" through
                // String.valueOf and so takes the save branch.
                if ("text/html;charset=utf-8".equalsIgnoreCase(String.valueOf(responseBody.contentType()))) {
                    try {
                        // bytes() reads the whole body into memory before Gson maps it to a
                        // ResponseBean.
                        String body = new String(responseBody.bytes(), StandardCharsets.UTF_8);
                        ResponseBean bean = (new Gson()).fromJson(body, ResponseBean.class);
                        if (isViewAttached()) {
                            if (getView() != null) {
                                getView().showText(bean.getMessage());
                            }
                        }
                    } catch (IOException e) {
                        // A read failure is only logged; the finally block still closes the
                        // loading view.
                        e.printStackTrace();
                    } finally {
                        if (isViewAttached()) {
                            if (getView() != null) {
                                getView().dismissLoading();
                            }
                        }
                    }
                } else {
                    // Writing the body moves to the io scheduler, and DownloadCallback receives
                    // the saved path on the main thread.
                    Observable.<String>create(emitter -> saveResponseBody(responseBody, fileName, AiTaskPresenterImpl.this, emitter))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DownloadCallback(AiTaskPresenterImpl.this, index, isAccompaniment));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                if (isViewAttached()) {
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                    // Here handleError runs only while the view is attached, after the loading
                    // view is dismissed.
                    handleError(e);
                }
            }
        }));
    }

    // 将下载内容写入缓存目录，成功后回传保存路径
    private static void saveResponseBody(ResponseBody responseBody, String fileName, AiTaskPresenterImpl<?> presenter, ObservableEmitter<String> emitter) {
        // Emits the saved path once on success and never calls onComplete or onError; any failure,
        // including a rejected name, is logged and reported through the view on the main thread
        // instead.
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = responseBody.byteStream();
            // fileName comes from the server response and is joined under cacheDir, so it is
            // checked before anything is written.
            String savePath = AppConfig.cacheDir + File.separator + fileName;
            if (!isInsideDirectory(new File(String.valueOf(AppConfig.cacheDir)), new File(savePath))) {
                // Throwing here lands in the catch below, which shows download_failed, and no
                // output file is opened.
                throw new IOException("Invalid file name: " + fileName);
            }
            outputStream = new FileOutputStream(savePath);
            // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the
            // bytes actually read each time.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            // The path is emitted only after flush, so the callback sees a fully written file.
            emitter.onNext(savePath);
        } catch (Exception e) {
            e.printStackTrace();
            // This runs on the io scheduler, so the view is told on the main thread.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                if (presenter.isViewAttached()) {
                    if (presenter.getView() != null) {
                        presenter.getView().dismissLoading();
                    }
                    if (presenter.getView() != null) {
                        presenter.getView().showMessage(R.string.download_failed);
                    }
                }
            });
        } finally {
            // Output is closed before input; a close failure is only logged and cannot undo a path
            // that was already emitted.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 判断目标文件是否位于指定目录之内
    private static boolean isInsideDirectory(File base, File target) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links, so a name like "../x.wav"
        // resolves to the parent of cacheDir and fails the test.
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // Appending a separator stops a sibling such as cache2/a.wav from matching a base of
        // cache; it also means the base directory itself does not count as inside.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    /**
     * Estimates processing time from the audio length: seconds divided by a per-type factor plus a
     * fixed 10 seconds, shown as minutes and seconds in the title. For 180 s of audio,
     * ai_type_common gives 180 / 17.46 ≈ 10.3, truncated to 10, plus 10 = 20, so 0 min 20 s;
     * ai_type_ultra gives 180 / 1.78 ≈ 101, plus 10 = 111, so 1 min 51 s. An unknown type returns
     * without touching the view.
     */
    @SuppressLint("DefaultLocale")
    public final void showEstimatedTime(String audioPath, String aiTypeString) {
        // Dividing by 1000f keeps fractional seconds until the int cast below.
        double x = MediaDuration.getDurationMillis(audioPath) / 1000f;

        switch (aiTypeString) {
            case "ai_type_common" -> {
                x = x / 17.46;
            }
            case "ai_type_de_reverb" -> {
                x = x / 2.44;
            }
            case "ai_type_de_echo" -> {
                x = x / 2.91;
            }
            case "ai_type_ultra" -> {
                x = x / 1.78;
            }
            case "ai_type_keep_harmonies" -> {
                x = x / 1.84;
            }
            case "ai_type_ultra_improved" -> {
                x = x / 1.74;
            }
            case "ai_type_high" -> {
                x = x / 2.83;
            }
            case "ai_type_high_improved" -> {
                x = x / 3.06;
            }
            case "ai_type_piano_bass" -> {
                x = x / 9.86;
            }
            case "ai_type_guitar_other" -> {
                x = x / 3.7;
            }
            case "ai_type_drum_other" -> {
                x = x / 4.2;
            }
            case "ai_type_purification" -> {
                x = x / 3.33;
            }
            default -> {
                return;
            }
        }
        // The cast truncates toward zero before the 10 seconds are added.
        int total = (int) x + 10;

        int minutes = total / 60;
        int seconds = total % 60;

        if (isViewAttached()) {
            if (getView() != null) {
                // Minutes and seconds are passed as strings into the ai_work_estimate_time format.
                getView().showTitle(String.format(AudioApplication.appContext.getResources().getString(R.string.ai_work_estimate_time), String.valueOf(minutes), String.valueOf(seconds)));
            }
        }
    }

    /**
     * Queries the server for the usage count and decides whether free use remains. The local used
     * count is only ever raised to the server value, never lowered: local 2 and server 5 gives 5,
     * while local 7 and server 5 keeps 7. A count at or above AppConfig.maxFreeCount calls
     * onResumeView, and anything lower calls onQuotaAvailable.
     */
    public final void refreshQuota() {
        if (getView() != null) {
            getView().onStopView();
        }
        // 查询最新使用次数
        String authIdSc = getDataManager().readAuthIdSc();
        String usedCount = RsaCrypto.rsaEncrypt(String.valueOf(getDataManager().getUsedCount()),AudioMixJni.getInstance().arpkn());
        Flowable<UsageResponse> flowable = getDataManager().queryUsage(authIdSc, usedCount)
                .compose(RxSchedulers.applySchedulers());

        addDisposable(flowable.subscribeWith(new ResponseObserver<UsageResponse>(getView()) {
            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                handleError(e);
                if (isViewAttached()) {
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                }
            }

            @Override
            public void onNext(UsageResponse bean) {
                if (bean.getCode() == 0) {
                    getDataManager().setUsageQueried(true); // 标记已查询成功
                    int count = bean.data.getCount();
                    if (getDataManager().getUsedCount() < count) {
                        getDataManager().setUsedCount(count);
                    }
                    if (isViewAttached()) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                        // The comparison uses the server count, not the possibly higher local
                        // count.
                        if (count >= AppConfig.maxFreeCount) {
                            if (getView() != null) {
                                getView().onResumeView();
                            }
                        } else {
                            if (getView() != null) {
                                getView().onQuotaAvailable();
                            }
                        }
                    }
                } else {
                    // A non-zero code shows the message but gives the view no quota decision.
                    if (isViewAttached()) {
                        if (getView() != null) {
                            getView().showText(bean.getMessage());
                        }
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }
                }
            }
        }));
    }

    /**
     * Runs three checks in order and stops at the first that fails, telling the view why: the
     * saved use count against maxFreeCount when checking is enabled, the audio duration against
     * maxDuration, and the time since the last AI run against the minimum interval. Returns true
     * only when all three pass.
     */
    @Override
    public boolean canStartAiTask(String audioPath, String aiTypeString, int minInterval, long maxDuration) {
        if (RecordCounter.getSavedCount() >= AppConfig.maxFreeCount && AppConfig.checkEnabled) {
            if (getView() != null) {
                getView().onResumeView();
            }
            return false;
        }

        // The duration is in milliseconds, so maxDuration must be given in milliseconds too.
        if (MediaDuration.getDurationMillis(audioPath) > maxDuration) {
            if (getView() != null) {
                getView().onAudioTooLong();
            }
            return false;
        }

        long now = System.currentTimeMillis();
        // Elapsed time is truncated to whole seconds, the same unit as minInterval.
        long diff = (now - getDataManager().getLastAiTime()) / 1000;
        // The right shift halves and rounds down, so a minInterval of 61 becomes 30 for
        // ai_type_common.
        long minDiff = aiTypeString.equals("ai_type_common")
                ? (minInterval >> 1)  // 普通算法间隔减半
                : minInterval;        // 其它算法使用完整间隔

        if (diff < minDiff) {
            // Example: minInterval 60 with a non-common type and a last run 45 s ago gives diff
            // 45, so 15 s remaining is shown.
            long remaining = minDiff - diff;
            if (getView() != null) {
                getView().onWaitRemaining(remaining);
            }
            return false;
        }
        return true;
    }

    /**
     * Moves downloaded results into AppConfig.audioDir under a name of the form label-originalName
     * plus the source extension, and records each moved path with the data manager. Index 1 moves
     * listAiAudio[0] as the accompaniment, index 2 moves listAiAudio[0] as the vocal, and any
     * other index moves [0] as the accompaniment and [1] as the vocal. Labels switch from
     * accompaniment or vocal to instrument names when FormatRegistry selects piano-bass, drums or
     * guitar.
     */
    @Override
    public void renameAiFiles(AudioItem audioModel, List<String> listAiAudio, int index) {
        boolean renamed;
        if (index == 1) {
            String loadTypeName = AudioApplication.appContext.getString(R.string.ai_accompaniment_title);
            if (FormatRegistry.INSTANCE.getInstrument() == InstrumentType.PIANO_BASS) {
                loadTypeName = AudioApplication.appContext.getString(R.string.piano);
            } else if (FormatRegistry.INSTANCE.getInstrument() == InstrumentType.DRUM_OTHER) {
                loadTypeName = AudioApplication.appContext.getString(R.string.drums);
            } else if (FormatRegistry.INSTANCE.getInstrument() == InstrumentType.GUITAR) {
                loadTypeName = AudioApplication.appContext.getString(R.string.guitar);
            }
            String loadNameNew = loadTypeName + "-" + audioModel.name;


            // The extension argument is taken from the downloaded file path, not from the original
            // audio.
            String newNameAccompaniment = FileUtils.createUniqueFileNameIn(AppConfig.audioDir + "/", loadNameNew, FileUtils.getFileExtensionWithDot(listAiAudio.get(0)));

            File originalAccompanimentFile = new File(listAiAudio.get(0));
            File renamedAccompanimentFile = new File(newNameAccompaniment);

            // renameTo returns false instead of throwing when the move fails, and in that case the
            // path is not saved.
            renamed = originalAccompanimentFile.renameTo(renamedAccompanimentFile);

            if (renamed) {
                getDataManager().saveAudioPath(renamedAccompanimentFile.getAbsolutePath());
            }
        } else if (index == 2) {
            String loadTypeName = AudioApplication.appContext.getString(R.string.ai_vocal_title);
            if (FormatRegistry.INSTANCE.getInstrument() == InstrumentType.PIANO_BASS) {
                loadTypeName = AudioApplication.appContext.getString(R.string.bass);
            } else if (FormatRegistry.INSTANCE.getInstrument() == InstrumentType.DRUM_OTHER) {
                loadTypeName = AudioApplication.appContext.getString(R.string.other);
            } else if (FormatRegistry.INSTANCE.getInstrument() == InstrumentType.GUITAR) {
                loadTypeName = AudioApplication.appContext.getString(R.string.other);
            }
            String loadNameNew = loadTypeName + "-" + audioModel.name;

            // This branch also reads position 0, so the caller must put the vocal file first.
            String newNameVocal = FileUtils.createUniqueFileNameIn(AppConfig.audioDir + "/", loadNameNew, FileUtils.getFileExtensionWithDot(listAiAudio.get(0)));

            File originalVocalFile = new File(listAiAudio.get(0));
            File renamedVocalFile = new File(newNameVocal);
            renamed = originalVocalFile.renameTo(renamedVocalFile);
            if (renamed) {
                getDataManager().saveAudioPath(renamedVocalFile.getAbsolutePath());
            }
        } else {
            String loadTypeName1 = AudioApplication.appContext.getString(R.string.ai_accompaniment_title);
            String loadTypeName2 = AudioApplication.appContext.getString(R.string.ai_vocal_title);

            if (FormatRegistry.INSTANCE.getInstrument() == InstrumentType.PIANO_BASS) {
                loadTypeName1 = AudioApplication.appContext.getString(R.string.piano);
                loadTypeName2 = AudioApplication.appContext.getString(R.string.bass);
            } else if (FormatRegistry.INSTANCE.getInstrument() == InstrumentType.DRUM_OTHER) {
                loadTypeName1 = AudioApplication.appContext.getString(R.string.drums);
                loadTypeName2 = AudioApplication.appContext.getString(R.string.other);
            } else if (FormatRegistry.INSTANCE.getInstrument() == InstrumentType.GUITAR) {
                loadTypeName1 = AudioApplication.appContext.getString(R.string.guitar);
                loadTypeName2 = AudioApplication.appContext.getString(R.string.other);
            }
            String loadNameNew1 = loadTypeName1 + "-" + audioModel.name;
            String loadNameNew2 = loadTypeName2 + "-" + audioModel.name;

            String newNameAccompaniment = FileUtils.createUniqueFileNameIn(AppConfig.audioDir + "/", loadNameNew1, FileUtils.getFileExtensionWithDot(listAiAudio.get(0)));
            String newNameVocal = FileUtils.createUniqueFileNameIn(AppConfig.audioDir + "/", loadNameNew2, FileUtils.getFileExtensionWithDot(listAiAudio.get(1)));

            File originalAccompanimentFile = new File(listAiAudio.get(0));
            File originalVocalFile = new File(listAiAudio.get(1));
            File renamedAccompanimentFile = new File(newNameAccompaniment);
            File renamedVocalFile = new File(newNameVocal);

            // Both moves are attempted even if the first fails, so one file can end up moved while
            // the result still reports failure.
            boolean accompanimentRenamed = originalAccompanimentFile.renameTo(renamedAccompanimentFile);
            boolean vocalRenamed = originalVocalFile.renameTo(renamedVocalFile);

            if (accompanimentRenamed) {
                getDataManager().saveAudioPath(renamedAccompanimentFile.getAbsolutePath());
            }
            if (vocalRenamed) {
                getDataManager().saveAudioPath(renamedVocalFile.getAbsolutePath());
            }
            renamed = accompanimentRenamed && vocalRenamed;
        }
        // A path is saved only for a file that was moved; any failed move reports failure.
        if (getView() != null) {
            getView().onLoadStart(renamed ? R.string.operation_success : R.string.save_failed);
        }
    }

    /**
     * Starts an AI task: shows upload progress and the time estimate, stamps the upload time, and
     * posts the file with authIdSc and aiTypeString as a multipart request. On code 0 it resets
     * downloadCount and downloads the accompaniment as index 1 and, when isAccompaniment is false,
     * the vocal as index 2. Code 2002 clears the upload time to 0, and code 4010 also calls
     * onTaskFailed.
     */
    @Override
    public void uploadAudio(String originAudioPath, String aiTypeString, boolean isAccompaniment) {
        if (getView() != null) {
            getView().showProgress(R.string.ai_uploading);
        }

        // 显示预估时间
        showEstimatedTime(originAudioPath, aiTypeString);

        // 记录开始事件：本次 AI 任务的「开始时间」。
        getDataManager().setUploadTime(System.currentTimeMillis());

        // 1. 创建待上传的音频文件对象
        File file = new File(originAudioPath);

        // 2. 使用 MediaType 创建 RequestBody（关键！）
        //    MultipartBody 要求每个部分都是 RequestBody 实例：
        //    - 音频文件 → MediaType.parse("multipart/form-data").  指定 MIME 类型，如 "multipart/form-data"
        //    - 普通字段 → MediaType.parse("text/plain")
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part name "file" and the map keys below are sent as the request's field names, so
        // renaming them changes what the server receives.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // 3. 准备其他参数（如授权 ID、AI 类型），也需用 RequestBody 封装
        Map<String, RequestBody> map = new HashMap<>();
        map.put("authIdSc", RequestBody.create(MediaType.parse("text/plain"), getDataManager().readAuthIdSc()));
        map.put("aiTypeString", RequestBody.create(MediaType.parse("text/plain"), aiTypeString));

        // 4. 调用接口并发送请求
        Flowable<AiAudioResponse> flowable = getDataManager().uploadAudioFile(body, map)
                .compose(RxSchedulers.applySchedulers());

        addDisposable(flowable.subscribeWith(new ResponseObserver<AiAudioResponse>(getView()) {
            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                if (isViewAttached()) {
                    handleError(e);
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                }
            }

            @Override
            public void onNext(AiAudioResponse aiAudioResponse) {
                // 3. 请求成功处理
                if (aiAudioResponse.getCode() == 0) {
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                    if (getView() != null) {
                        getView().showProgress(R.string.downloading);
                    }
                    // 重置下载计数
                    downloadCount = 0;
                    // downloadCount must be zero before these start, since DownloadCallback closes
                    // the loading view once the count reaches 2.
                    downloadAudio(aiAudioResponse.data.audioFolder, aiAudioResponse.data.accFileName, 1, isAccompaniment);
                    if (!isAccompaniment) {
                        downloadAudio(aiAudioResponse.data.audioFolder, aiAudioResponse.data.vocalFileName, 2, isAccompaniment);
                    }
                } else {
                    if (aiAudioResponse.getCode() == 2002) {
                        // 返回 2002 时重置计时
                        getDataManager().setUploadTime(0);
                    }
                    if (isViewAttached()) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                        if (getView() != null) {
                            getView().showText(aiAudioResponse.getMessage());
                        }
                        if (aiAudioResponse.getCode() == 4010) {
                            if (getView() != null) {
                                getView().onTaskFailed();
                            }
                        }
                    }
                }
            }
        }));
    }

    /**
     * Decides whether the user may proceed: with no stored auth id it calls onNoAudioSelected and
     * stops, and otherwise it adds one to RecordCounter's saved count on every call and checks the
     * decrypted start and end times. A time strictly between them calls onQuotaAvailable. Outside
     * that range nothing happens when checking is disabled; otherwise a false isQuotaExhausted
     * triggers refreshQuota, and a true one calls onQuotaAvailable directly.
     */
    @Override
    public void checkLicense() {
        // 未授权时通知视图
        if (TextUtils.isEmpty(getDataManager().readAuthIdSc())) {
            if (getView() != null) {
                getView().onNoAudioSelected();
            }
            return;
        } else {
            // 累计使用次数
            RecordCounter.saveIndex(RecordCounter.getSavedCount() + 1);
        }
        // 读取并解密有效期的起止时间
        long now = (long) Math.max((double) getDataManager().getExpireTime(), (double) System.currentTimeMillis());
        // Missing values stay 0; with no end time, expire is 0 and the range check below always
        // fails.
        long saved = 0;
        long expire = 0;
        String startVal = getDataManager().getEncryptedStartTime();
        String endVal = getDataManager().getEncryptedEndTime();
        if (!TextUtils.isEmpty(startVal)) {
            // The decrypted text must be a decimal number, otherwise Long.parseLong throws
            // NumberFormatException out of this method.
            saved = Long.parseLong(RsaCrypto.decryptByPublicKey(startVal, AudioMixJni.getInstance().arpkn()));
        }
        if (!TextUtils.isEmpty(endVal)) {
            expire = Long.parseLong(RsaCrypto.decryptByPublicKey(endVal, AudioMixJni.getInstance().arpkn()));
        }

        // 检查是否在有效期Vip内
        boolean isVip = saved < now && now < expire;
        if (isVip) {
            if (getView() != null) {
                getView().onQuotaAvailable();
            }
        } else {
            if (!AppConfig.checkEnabled) return;
            boolean exhausted = getDataManager().isQuotaExhausted();
            if (!exhausted) {
                refreshQuota();
            } else {
                if (getView() != null) {
                    getView().onQuotaAvailable();
                }
            }
        }
    }
}
