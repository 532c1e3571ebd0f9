package contract;

import task.AiTaskView;

/**
 * The injector's name for the AI screen's view (AiTaskView).
 */
public interface AIAudioView extends AiTaskView {
}
