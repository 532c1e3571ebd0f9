package contract;

/**
 * The injector's name for the video folder list's view (FolderContract).
 */
public interface FolderVideoView extends FolderContract {
}
