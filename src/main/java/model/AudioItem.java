package model;

import java.io.Serializable;

/**
 * A song row: filled from the media store, from a file picked in the folder browser, or from the
 * audio extracted out of a video. Passed to the AI screen as a Serializable extra.
 */
public class AudioItem implements Serializable {
    public long id;
    public String displayName;
    public String title;
    public int duration;
    public String album;
    public String artist;
    public String year;
    public String sizeText;
    public float size;
    public String path;
}
