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
    public float size;
    public String path;
}
