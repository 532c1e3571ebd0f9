package home;

import com.alredex.vocalremover.ui.home.AIAudioActivity;
import task.AiTaskPresenter;
import task.AiTaskView;

/**
 * Sets AIAudioActivity's injected presenter.
 */
public final class AIAudioActivityInjector {
    public static void injectPresenter(AIAudioActivity instance, AiTaskPresenter<AiTaskView> presenter) {
        instance.presenter = presenter;
    }
}
