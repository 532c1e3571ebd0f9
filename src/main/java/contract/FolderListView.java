/*
 * A PlayLimitView that also shows music folders and a current and a secondary path.
 */
package contract;

import java.util.List;

import model.MusicFolder;

public interface FolderListView extends PlayLimitView {
    void showCurrentPath(String path);

    void setSecondaryPath(String path);

    void showFolders(List<MusicFolder> folders);
}
