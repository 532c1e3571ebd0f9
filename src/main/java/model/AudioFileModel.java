package model;

/**
 * A file of My Work: its name without extension, its path and the folder it is in.
 */
public class AudioFileModel {
    public String name;
    public String path;
    public String parentPath;
}
