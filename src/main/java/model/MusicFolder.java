package model;

import java.io.File;

/**
 * A row of the music folder browser: a folder (isParent) or an audio file.
 */
public class MusicFolder {
    public boolean isParent;
    public String path;

    public String getName() {
        return new File(path).getName();
    }
}
