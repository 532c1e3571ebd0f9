package app.presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import contract.FolderContract;

import config.AppConfig;

import data.DataManager;
import data.FolderItem;

/**
 * Folder browser of the video picker, from AppConfig.ROOT_PATH down. It is also the download
 * presenter the picker submits a video to.
 */
public class FolderPresenter<V extends FolderContract> extends DownloadPresenter<V> {
    public FolderPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Shows path and lists it: a parent row first (below the root), then its folders, then its
     * video files, each group by name. The up button gets the parent, or the root at the root.
     */
    public void loadFolder(String path) {
        if (!isViewAttached()) return;
        String parent = parentOf(path, AppConfig.ROOT_PATH);
        getView().showFolderName(path);
        getView().setCurrentPath(parent);
        List<FolderItem> rows = new ArrayList<>();
        if (!path.equals(parent)) rows.add(row(parent, true));
        for (File file : listEntries(path, AppConfig.getVideoExtensions())) {
            rows.add(row(file.getPath(), file.isDirectory()));
        }
        getView().showFolders(rows);
    }

    private static FolderItem row(String path, boolean isFolder) {
        FolderItem item = new FolderItem();
        item.path = path;
        item.isFolder = isFolder;
        return item;
    }

    /**
     * The folder above path, or root itself when path is the root or lies outside it.
     */
    public static String parentOf(String path, String root) {
        String parent = new File(path).getParent();
        return path.equals(root) || parent == null || !parent.startsWith(root) ? root : parent;
    }

    /**
     * The visible subfolders of dir by name, then its visible files whose extension (lowercased,
     * without the dot) is one of extensions, by name. An unreadable dir gives an empty list.
     */
    public static List<File> listEntries(String dir, String[] extensions) {
        List<File> folders = new ArrayList<>();
        List<File> files = new ArrayList<>();
        List<String> exts = Arrays.asList(extensions);
        File[] children = new File(dir).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isHidden()) continue;
                String name = child.getName();
                if (child.isDirectory()) {
                    folders.add(child);
                } else if (exts.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                    files.add(child);
                }
            }
        }
        Collections.sort(folders, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        Collections.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        folders.addAll(files);
        return folders;
    }
}
