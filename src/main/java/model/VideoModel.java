package model;

import java.io.Serializable;

/**
 * A video row: filled from the media store (MediaRepository) or from a file picked in the folder
 * browser. Passed between screens as a Serializable extra.
 */
public class VideoModel implements Serializable {
    public long id;
    public String displayName;
    public String title;
    public int duration;
    public String album;
    public String sizeText;
    /** Size in MB. */
    public float sizeMb;
    /** The same size, as the lists read it. */
    public float size;
    public String path;

    /** The file's path, as the audio extraction reads it. */
    public String getFileUrl() {
        return path;
    }
}
