package contract;

import android.content.pm.PackageManager;

import common.MvpPresenter;

/**
 * My Work presenter: lists the work folder, opens a file manager, and removes a deleted work.
 */
public interface WorkContract<V extends WorkView> extends MvpPresenter<V> {
    void removeWork(String path);

    void loadWorkList();

    void findLauncherActivity(String path, PackageManager packageManager);
}
