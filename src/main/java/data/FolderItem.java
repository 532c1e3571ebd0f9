package data;

import java.io.File;

/**
 * A row of the video folder browser: a folder (isFolder) or a video file.
 */
public class FolderItem {
    public boolean isFolder;
    public String path;

    public String getName() {
        return new File(path).getName();
    }
}
