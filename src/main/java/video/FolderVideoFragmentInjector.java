/*
 * Hands FolderVideoFragment its injected layout manager and presenter by forwarding each one,
 * unchanged, to the matching FolderFieldSetter method, instead of assigning fields here.
 */
package video;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.video.FolderFieldSetter;
import app.video.FolderVideoFragment;
import contract.FolderVideoView;
import presenter.FolderVideoPresenter;

/**
 * The injector's name for app.video.FolderFieldSetter.
 */
public final class FolderVideoFragmentInjector {
    public static void injectLayoutManager(FolderVideoFragment instance, LinearLayoutManager layoutManager) {
        FolderFieldSetter.setLayoutManager(instance, layoutManager);
    }

    /**
     * The presenter is typed to FolderVideoView and passes through as given; nothing here checks
     * it for null.
     */
    public static void injectPresenter(FolderVideoFragment instance, FolderVideoPresenter<FolderVideoView> presenter) {
        FolderFieldSetter.setPresenter(instance, presenter);
    }
}
