package contract;

/**
 * The injector's name for the presenter of the My Work list. V only tags the injection point.
 */
public interface WorkAudioMvpPresenter<V> extends WorkContract<WorkView> {
}
