package model;

/**
 * A file of My Work (a WorkItem) with the folder it is in.
 */
public class AudioFileModel extends WorkItem {
    public String parentPath;

    /** The file's path, as My Work reads it. */
    public String getMusicPath() {
        return path;
    }
}
