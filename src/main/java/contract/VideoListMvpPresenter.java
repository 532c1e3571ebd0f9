package contract;

/**
 * The injector's name for the presenter of the video picker. V only tags the injection point.
 */
public interface VideoListMvpPresenter<V> extends FileScanContract<FileScanView> {
}
