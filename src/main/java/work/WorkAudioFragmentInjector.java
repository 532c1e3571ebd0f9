/*
 * Sets WorkAudioFragment's mPresenter and mLayoutManager fields directly, one method per field.
 * Unlike the video injectors, no setter class stands in between, so both fields must be visible to
 * this package.
 */
package work;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.work.WorkAudioFragment;
import contract.WorkAudioMvpPresenter;
import contract.WorkAudioView;

/**
 * Sets WorkAudioFragment's injected presenter and layout manager.
 */
public final class WorkAudioFragmentInjector {
    public static void injectPresenter(WorkAudioFragment instance, WorkAudioMvpPresenter<WorkAudioView> presenter) {
        instance.mPresenter = presenter;
    }

    public static void injectLayoutManager(WorkAudioFragment instance, LinearLayoutManager layoutManager) {
        instance.mLayoutManager = layoutManager;
    }
}
