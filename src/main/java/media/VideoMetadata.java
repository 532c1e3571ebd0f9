package media;

/**
 * Size and rotation of a video as its container reports them, as text ("0" when unknown).
 */
public class VideoMetadata {
    public String width = "0";
    public String height = "0";
    public String rotation = "0";
}
