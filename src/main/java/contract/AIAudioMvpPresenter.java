package contract;

/**
 * The injector's name for the presenter of the AI screen (task.AiTaskPresenter through presenter.AIAudioPresenter), which extends this.
 */
public interface AIAudioMvpPresenter<V> {
}
