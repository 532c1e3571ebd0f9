package home;

import com.alredex.vocalremover.ui.home.AIAudioActivity;
import contract.AIAudioMvpPresenter;
import contract.AIAudioView;
import task.AiTaskPresenter;

/**
 * Sets AIAudioActivity's injected presenter. The presenter object implements the field's type; the cast only restates it.
 */
public final class AIAudioActivityInjector {
    public static void injectPresenter(AIAudioActivity instance, AIAudioMvpPresenter<AIAudioView> presenter) {
        instance.presenter = (AiTaskPresenter) presenter;
    }
}
