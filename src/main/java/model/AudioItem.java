package model;

import java.io.Serializable;

/**
 * A song row: filled from the media store, from a file picked in the folder browser, or from the
 * audio extracted out of a video. Passed to the AI screen as a Serializable extra.
 */
public class AudioItem implements Serializable {
    public long id;
    /** The file name. */
    public String name;
    public String displayName;
    public String title;
    public int duration;
    public String album;
    public String artist;
    public String year;
    public String sizeText;
    /** Size in MB. */
    public float sizeMb;
    /** The same size, as the lists read it. */
    public float size;
    public String path;

    /** The file's path, as the AI screen reads it. */
    public String getFileUrl() {
        return path;
    }
}
