package model;

/**
 * A row of My Work: the file's name without extension and its path.
 */
public class WorkItem {
    public String name;
    public String path;
}
