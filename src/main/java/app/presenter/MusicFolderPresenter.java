package app.presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import contract.FolderListView;

import config.AppConfig;

import data.DataManager;

import model.MusicFolder;

import com.alredex.vocalremover.utils.soundfile.SoundFile;

/**
 * Folder browser of the music picker, from AppConfig.defaultPath down, with the play-limit check
 * before a file is picked.
 */
public class MusicFolderPresenter<V extends FolderListView> extends PlayLimitPresenter<V> {
    public MusicFolderPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Shows path and lists it: a parent row first (below the root), then its folders, then the
     * audio files SoundFile can read, each group by name. The up button gets the parent.
     */
    public void loadFolder(String path) {
        if (!isViewAttached()) return;
        String parent = FolderPresenter.parentOf(path, AppConfig.defaultPath);
        getView().showCurrentPath(path);
        getView().setSecondaryPath(parent);
        List<MusicFolder> rows = new ArrayList<>();
        if (!path.equals(parent)) rows.add(row(parent, true));
        for (File file : FolderPresenter.listEntries(path, SoundFile.getSupportedExtensions())) {
            rows.add(row(file.getPath(), file.isDirectory()));
        }
        getView().showFolders(rows);
    }

    private static MusicFolder row(String path, boolean isParent) {
        MusicFolder folder = new MusicFolder();
        folder.path = path;
        folder.isParent = isParent;
        return folder;
    }
}
