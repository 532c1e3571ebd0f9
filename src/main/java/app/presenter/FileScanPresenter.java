/*
 * Imports media files from AppConfig.mediaRoot that DataManager does not yet know about.
 * importVideos runs on a new thread: it reduces known video records to bare file names, collects
 * candidate local paths and adds each path whose name is new. On API 26 and above the paths come
 * from Files.walkFileTree; below that they come from the recursive File listing in
 * collectMediaFiles. A file is a candidate when its lowercased extension is a key of
 * FormatRegistry's formats map. checkScanState shows a message once when DataManager's scanning
 * flag is set, then clears it.
 */
package app.presenter;

import android.os.Build;
import android.text.TextUtils;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import contract.FileScanContract;
import contract.FileScanView;

import config.AppConfig;
import config.FormatRegistry;

import data.DataManager;

import model.VideoModel;

public class FileScanPresenter<V extends FileScanView> extends BasePresenter<V> implements FileScanContract<V> {
    public FileScanPresenter(DataManager dataManager) {
        super(dataManager);
    }

    public static void scanFiles(String fileDir, List<String> list) {
        collectMediaFiles(fileDir, list);
    }

    private static void collectMediaFiles(String directoryPath, List<String> list) {
        // A null directory adds nothing. An unreadable directory also adds nothing, because
        // listFiles returns null.
        if (directoryPath == null) return;
        File file = new File(directoryPath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Hidden directories are not descended into. They fall to the else branch, where
                // the hidden check keeps them out of the list.
                if (child.isDirectory() && !child.isHidden()) {
                    collectMediaFiles(child.getPath(), list);
                } else {
                    String fileName = child.getAbsolutePath();
                    // The extension is the text after the last dot of the full path, e.g.
                    // "/a/Song.MP3" gives "mp3". With no dot the whole path is used, and
                    // "/a.b/file" gives "b/file".
                    String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
                    fileExtension = fileExtension.toLowerCase();
                    if (FormatRegistry.instance.getFormats().containsKey(fileExtension) && !child.isHidden()) {
                        list.add(fileName);
                    }
                }
            }
        }
    }

    @Override
    public void checkScanState() {
        // The message shows only while the flag is set, and the flag is cleared right after.
        if (getDataManager().isScanning()) {
            getView().showMessage(R.string.J1);
            getDataManager().setScanning(false);
        }
    }

    @Override
    public void importVideos() {
        // The loading indicator is shown on the caller's thread before the background work starts.
        getView().showLoading(R.string.x1);
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                List<String> videoList = new ArrayList<>();

                // Records with an empty or null path are skipped. The rest are reduced to the text
                // after the last separator, so only names are compared later.
                for (VideoModel video : getDataManager().queryVideos("")) {
                    if (!TextUtils.isEmpty(video.path)) {
                        String path = video.path;
                        videoList.add(path.substring(path.lastIndexOf(File.separator) + 1));
                    }
                }

                List<String> localList = new ArrayList<>();
                // java.nio.file is only used from API 26 (O) upward; older devices take the
                // scanFiles path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        final Path packageDir = Paths.get(AppConfig.mediaRoot);
                        // FOLLOW_LINKS with depth Integer.MAX_VALUE walks through symbolic links
                        // to any depth. Unlike collectMediaFiles, hidden files and folders are not
                        // excluded here.
                        final Set<FileVisitOption> options = new HashSet<>(
                                Arrays.asList(FileVisitOption.FOLLOW_LINKS));
                        Files.walkFileTree(packageDir, options, Integer.MAX_VALUE, new SimpleFileVisitor<Path>() {
                            @Override
                            public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
                                return FileVisitResult.CONTINUE;
                            }

                            @Override
                            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                                String fileName = file.toFile().getAbsolutePath();
                                String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
                                fileExtension = fileExtension.toLowerCase();
                                if (FormatRegistry.instance.getFormats().containsKey(fileExtension)) {
                                    localList.add(file.toFile().getAbsolutePath());
                                }
                                return FileVisitResult.CONTINUE;
                            }
                            @Override
                            public FileVisitResult visitFileFailed(Path file, IOException exc) throws IOException {
                                // 无法访问时跳过
                                return FileVisitResult.SKIP_SUBTREE;
                            }
                        });
                    } catch (IOException e) {
                        // Paths collected before an IOException stay in localList and are still
                        // imported below.
                        e.printStackTrace();
                    } finally {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                } else {
                    // The older-API path uses collectMediaFiles, which skips hidden entries.
                    scanFiles(AppConfig.mediaRoot, localList);
                }

                // Matching is by file name only, so files with the same name in different folders
                // all count as matched. Each unmatched local file is passed to addVideo
                // with its full path.
                for (int l = 0; l < localList.size(); l++) {
                    String localPath = localList.get(l);
                    String name = localPath.substring(localPath.lastIndexOf(File.separator) + 1);
                    // Each local path does a linear contains over videoList, so the cost grows
                    // with local files times known videos.
                    if (!videoList.contains(name)) {
                        getDataManager().addVideo(localPath);
                    }
                }

                // The completion callbacks run on the background thread and are skipped if the
                // view has detached.
                if (isViewAttached()) {
                    getView().onScanFinished();
                    getView().hideLoading();
                    getView().showToast(R.string.y1);
                }
            }
        }).subscribeOn(Schedulers.newThread()).subscribe();
    }
}
