package contract;

/**
 * The injector's name for the video picker's view (FileScanView).
 */
public interface VideoListView extends FileScanView {
}
