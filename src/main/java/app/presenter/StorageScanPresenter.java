/*
 * Finds supported audio files under the configured scan root, copies those not yet in the library
 * into the export folder, and loads the library's songs in a chosen sort order for a SongListView.
 * scanAndCopyFiles runs on its own thread, guarded by the scanThread field; it matches found files
 * against library entries by file name and then asks the view to refresh. The walk uses java.nio
 * on API 26 and up, and collectFilesRecursive below that. loadSongs queries and sorts on an RxJava
 * io thread and hands the list straight to the view.
 */
package app.presenter;

import android.os.Build;
import android.text.TextUtils;

import com.alredex.vocalremover.R;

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
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.media2.FileUtils;

import contract.SongListView;
import contract.SongPresenter;

import config.AppConfig;
import config.FormatRegistry;

import data.DataManager;

import model.AudioItem;

public class StorageScanPresenter<V extends SongListView>
        extends PlayLimitPresenter<V>
        implements SongPresenter<V> {

    public StorageScanPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /** The running scan; a call while it runs starts no second one. */
    private Thread scanThread;

    @Override
    public void scanAndCopyFiles() {
        if (scanThread != null && scanThread.isAlive()) {
            return;
        }
        getView().showStatus(R.string.v1);
        // Each call starts a new thread once the previous scan has finished.
        scanThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Library entries are reduced to bare file names, so matching ignores folders: a
                // found file is skipped when any library entry has the same name, wherever that
                // entry lives.
                List<String> existFileNames = new ArrayList<>();
                List<AudioItem> audioItems = getDataManager().queryAudioItems("");
                for (AudioItem item : audioItems) {
                    String filePath = item.path;
                    if (!TextUtils.isEmpty(filePath)) {
                        String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                        existFileNames.add(fileName);
                    }
                }

                List<String> fileList = new ArrayList<>();
                // java.nio.file is available on Android only from API 26 (O). Unlike
                // collectFilesRecursive, this walk does not drop hidden files or .amr files.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        Path rootPath = Paths.get(AppConfig.scanRootPath);
                        // FOLLOW_LINKS makes the walk enter linked directories; a link cycle is
                        // reported to visitFileFailed instead of looping forever.
                        Set<FileVisitOption> opts = new HashSet<>(
                                Arrays.asList(FileVisitOption.FOLLOW_LINKS)
                        );
                        int maxDepth = Integer.MAX_VALUE;
                        Files.walkFileTree(rootPath, opts, maxDepth, new SimpleFileVisitor<Path>() {
                            @Override
                            public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
                                return FileVisitResult.CONTINUE;
                            }

                            @Override
                            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                                String filePath = file.toFile().getAbsolutePath();
                                String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                                // The extension is the text after the last dot, so a name with no
                                // dot yields the whole path as the lookup key. Names starting with
                                // msg_ are excluded even when the extension is supported.
                                String fileExt = filePath.substring(filePath.lastIndexOf(".") + 1);
                                if (FormatRegistry.instance.getSupportedFormats().containsKey(fileExt)
                                        && !fileName.startsWith("msg_")) {
                                    fileList.add(file.toFile().getAbsolutePath());
                                }
                                return FileVisitResult.CONTINUE;
                            }

                            @Override
                            public FileVisitResult visitFileFailed(Path file, IOException exc) throws IOException {
                                // For a file entry SKIP_SUBTREE behaves like CONTINUE, so an
                                // unreadable entry is passed over and the walk goes on instead of
                                // throwing.
                                return FileVisitResult.SKIP_SUBTREE;
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Loading is hidden as soon as the walk ends, before the copy loop; the
                        // final block below hides it again.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                } else {
                    collectFilesRecursive(AppConfig.scanRootPath, fileList);
                }

                // Copy every found file that is not yet in the library into the export folder
                for (int index = 0; index < fileList.size(); index++) {
                    String foundPath = fileList.get(index);
                    String fileName = foundPath.substring(foundPath.lastIndexOf(File.separator) + 1);
                    // A file is copied only if its name is unknown to the library and
                    // findSongByPath returns null for its own path. The copy keeps its name under
                    // AppConfig.exportDir, so a found path ending in song.mp3 becomes
                    // exportDir/song.mp3.
                    if (!existFileNames.contains(fileName)) {
                        if (getDataManager().findSongByPath(foundPath) == null) {
                            String destPath = AppConfig.exportDir + "/" + fileName;
                            FileUtils.copyFile(foundPath, destPath);
                            getDataManager().findSongByPath(destPath);
                        }
                    }
                }
                // The refresh, hide and result status come only after every copy in the loop has
                // finished.
                if (isViewAttached()) {
                    getView().refreshSongs();
                    getView().hideLoading();
                    getView().showResult(R.string.w1);
                }
            }
        };
        scanThread.start();
    }

    /**
     * Fallback walk for API levels below 26. It recurses into non-hidden directories and appends
     * the absolute path of each non-hidden file that has a supported extension, no msg_ prefix and
     * no .amr ending.
     */
    public static void collectFilesRecursive(String rootPath, List<String> fileList) {
        if (rootPath == null) return;
        File rootFile = new File(rootPath);
        // listFiles returns null when the path is not a readable directory, so such a root adds
        // nothing; a null rootPath returns at once.
        File[] files = rootFile.listFiles();
        if (files != null) {
            for (File f : files) {
                // Hidden directories are never entered, and anything that is not a directory goes
                // through the file filters.
                if (f.isDirectory() && !f.isHidden()) {
                    collectFilesRecursive(f.getPath(), fileList);
                } else {
                    String filePath = f.getAbsolutePath();
                    String fileExt = filePath.substring(filePath.lastIndexOf(".") + 1);
                    String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                    if (FormatRegistry.instance.getSupportedFormats().containsKey(fileExt)
                            && !fileName.startsWith("msg_")
                            && !fileName.endsWith(".amr")
                            && !f.isHidden()) {
                        fileList.add(filePath);
                    }
                }
            }
        }
    }

    /**
     * Queries songs matching condition, sorts them by the FormatRegistry sort mode on an io
     * thread, then passes the list to the view; nothing is emitted to the subscriber.
     */
    @Override
    public void loadSongs(final String condition) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> observableEmitter) {
                List<AudioItem> songs = getDataManager().queryAudioItems(condition);

                // Sort modes: 1 keeps order, 2 reverses, 3/4 by title, 5/6 by duration
                FormatRegistry registry = FormatRegistry.instance;
                // Mode 2 only reverses the order the query returned, without comparing items.
                if (registry.getSortMode() == 2) {
                    Collections.reverse(songs);
                }

                // Any mode other than 1 and 2 sorts. A mode outside 3 to 6 makes every comparison
                // return 0, and because Collections.sort is stable the queried order then stays as
                // it is.
                if (registry.getSortMode() != 1 && registry.getSortMode() != 2) {
                    Collections.sort(songs, new Comparator<AudioItem>() {
                        @Override
                        public int compare(AudioItem o1, AudioItem o2) {
                            // The mode is read again from the shared registry instance for each
                            // comparison.
                            FormatRegistry reg = FormatRegistry.instance;

                            if (reg.getSortMode() == 3) {
                                // Null items and items with empty titles sort before all others. A
                                // title that trims to nothing compares equal to any title.
                                if (o1 == null && o2 == null) return 0;
                                if (o1 == null) return -1;
                                if (o2 == null) return 1;
                                try {
                                    if (TextUtils.isEmpty(o1.title) && TextUtils.isEmpty(o2.title)) return 0;
                                    if (TextUtils.isEmpty(o1.title)) return -1;
                                    if (TextUtils.isEmpty(o2.title)) return 1;
                                    String title1 = o1.title.trim();
                                    String title2 = o2.title.trim();
                                    if (TextUtils.isEmpty(title1) || TextUtils.isEmpty(title2)) return 0;
                                    char firstChar0 = title1.toLowerCase().charAt(0);
                                    char firstChar1 = title2.toLowerCase().charAt(0);
                                    char[] chars = new char[]{firstChar0, firstChar1};
                                    int[] ints = new int[]{1, 1};
                                    String s0 = title1.substring(0, 1);
                                    String s1 = title2.substring(0, 1);
                                    String[] ss = new String[]{s0, s1};
                                    // Each title's first character gets a rank: 1 for a CJK
                                    // ideograph matched by the regex, 2 for an ASCII digit (48 to
                                    // 57), 3 for an ASCII letter (97 to 122 after lowercasing, so
                                    // capitals count too) and 4 for anything else.
                                    for (int i = 0; i < 2; i++) {
                                        if (ss[i].matches("[\u4e00-\u9fbb]+")) {
                                            ints[i] = 1;
                                        } else if (chars[i] >= 48 && chars[i] <= 57) {
                                            ints[i] = 2;
                                        } else if (chars[i] >= 97 && chars[i] <= 122) {
                                            ints[i] = 3;
                                        } else {
                                            ints[i] = 4;
                                        }
                                    }
                                    // Two CJK titles are ordered by a Chinese Collator. Equal
                                    // ranks otherwise use String.compareTo on the trimmed titles
                                    // in their original case, and different ranks put the lower
                                    // rank first; for example "1x" (rank 2) against "abc" (rank 3)
                                    // returns -1.
                                    if (ints[0] == 1 && ints[1] == 1) {
                                        Collator collator = Collator.getInstance(Locale.CHINESE);
                                        return collator.compare(title1, title2);
                                    }
                                    if (ints[0] == ints[1]) {
                                        return title1.compareTo(title2);
                                    } else {
                                        int diff = ints[0] - ints[1];
                                        if (diff > 0) return 1;
                                        else if (diff < 0) return -1;
                                        else return 0;
                                    }
                                } catch (Exception e) {
                                    return 0;
                                }
                            }
                            // Mode 4 mirrors mode 3 with every title and rank comparison reversed,
                            // yet null items and empty titles still sort first.
                            if (reg.getSortMode() == 4) {
                                if (o1 == null && o2 == null) return 0;
                                if (o1 == null) return -1;
                                if (o2 == null) return 1;
                                try {
                                    if (TextUtils.isEmpty(o1.title) && TextUtils.isEmpty(o2.title)) return 0;
                                    if (TextUtils.isEmpty(o1.title)) return -1;
                                    if (TextUtils.isEmpty(o2.title)) return 1;
                                    String title1 = o1.title.trim();
                                    String title2 = o2.title.trim();
                                    if (TextUtils.isEmpty(title1) || TextUtils.isEmpty(title2)) return 0;
                                    char firstChar0 = title1.toLowerCase().charAt(0);
                                    char firstChar1 = title2.toLowerCase().charAt(0);
                                    char[] chars = new char[]{firstChar0, firstChar1};
                                    int[] ints = new int[]{1, 1};
                                    String s0 = title1.substring(0, 1);
                                    String s1 = title2.substring(0, 1);
                                    String[] ss = new String[]{s0, s1};
                                    for (int i = 0; i < 2; i++) {
                                        if (ss[i].matches("[\u4e00-\u9fbb]+")) {
                                            ints[i] = 1;
                                        } else if (chars[i] >= 48 && chars[i] <= 57) {
                                            ints[i] = 2;
                                        } else if (chars[i] >= 97 && chars[i] <= 122) {
                                            ints[i] = 3;
                                        } else {
                                            ints[i] = 4;
                                        }
                                    }
                                    if (ints[0] == 1 && ints[1] == 1) {
                                        Collator collator = Collator.getInstance(Locale.CHINESE);
                                        return collator.compare(title2, title1);
                                    }
                                    if (ints[0] == ints[1]) {
                                        return title2.compareTo(title1);
                                    } else {
                                        int diff = ints[1] - ints[0];
                                        if (diff > 0) return 1;
                                        else if (diff < 0) return -1;
                                        else return 0;
                                    }
                                } catch (Exception e) {
                                    return 0;
                                }
                            }
                            if (reg.getSortMode() == 5) {
                                if (o1 == null && o2 == null) return 0;
                                if (o1 == null) return -1;
                                if (o2 == null) return 1;
                                try {
                                    // The sign of o2 minus o1 puts the longest duration first;
                                    // mode 6 below uses o1 minus o2 for shortest first. For
                                    // example, durations 30 and 90 put 90 first in mode 5 and 30
                                    // first in mode 6.
                                    float diff = o2.duration - o1.duration;
                                    if (diff > 0) {
                                        return 1;
                                    } else if (diff == 0) {
                                        return 0;
                                    } else {
                                        return -1;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return 0;
                                }
                            }
                            if (reg.getSortMode() == 6) {
                                if (o1 == null && o2 == null) return 0;
                                if (o1 == null) return -1;
                                if (o2 == null) return 1;
                                try {
                                    float diff = o1.duration - o2.duration;
                                    if (diff > 0) {
                                        return 1;
                                    } else if (diff == 0) {
                                        return 0;
                                    } else {
                                        return -1;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return 0;
                                }
                            }
                            return 0;
                        }
                    });
                }
                // The sorted list reaches the view only if the view is still attached.
                if (isViewAttached()) {
                    getView().showSongs(songs);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Same as collectFilesRecursive, with the same filters and the same null and unreadable-root
     * handling.
     */
    public static void collectFiles(String rootPath, List<String> fileList) {
        collectFilesRecursive(rootPath, fileList);
    }
}
