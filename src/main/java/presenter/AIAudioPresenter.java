package presenter;

import contract.AIAudioMvpPresenter;

/**
 * The injector's name for the AI screen's presenter type, which task.AiTaskPresenter extends.
 */
public interface AIAudioPresenter<V> extends AIAudioMvpPresenter<V> {
}
