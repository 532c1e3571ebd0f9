/*
 * A DownloadView that also shows a folder list, its current path and a folder name.
 */
package contract;

import java.util.List;

import data.FolderItem;

public interface FolderContract extends DownloadView {
    void setCurrentPath(String currentPath);

    void showFolders(List<FolderItem> folders);

    void showFolderName(String path);
}
