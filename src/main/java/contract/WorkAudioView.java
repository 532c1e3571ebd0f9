package contract;

/**
 * The injector's name for the My Work list's view (WorkView).
 */
public interface WorkAudioView extends WorkView {
}
