package work;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.work.WorkAudioFragment;
import contract.WorkContract;
import contract.WorkView;

/**
 * Sets WorkAudioFragment's injected presenter and layout manager.
 */
public final class WorkAudioFragmentInjector {
    public static void injectPresenter(WorkAudioFragment instance, WorkContract<WorkView> presenter) {
        instance.mPresenter = presenter;
    }

    public static void injectLayoutManager(WorkAudioFragment instance, LinearLayoutManager layoutManager) {
        instance.mLayoutManager = layoutManager;
    }
}
