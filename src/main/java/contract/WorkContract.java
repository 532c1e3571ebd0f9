package contract;

import android.content.pm.PackageManager;

import common.MvpPresenter;

/**
 * My Work presenter: lists the work folder, opens a file manager, and removes a deleted work.
 */
public interface WorkContract<V extends WorkView> extends MvpPresenter<V> {
    /** Removes a deleted work from the media library. */
    void removeWork(String path);

    void loadWorkList();

    void findLauncherActivity(String path, PackageManager packageManager);

    /** My Work's name for findLauncherActivity. */
    default void queryShareComponent(String path, PackageManager packageManager) {
        findLauncherActivity(path, packageManager);
    }
}
