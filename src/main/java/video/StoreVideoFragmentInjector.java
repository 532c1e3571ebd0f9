/*
 * Hands StoreVideoFragment its injected presenter and layout manager by forwarding each one,
 * unchanged, to the matching StoreFieldSetter method, instead of assigning fields here.
 */
package video;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.video.StoreFieldSetter;
import app.video.StoreVideoFragment;
import contract.StoreVideoMvpPresenter;
import contract.StoreVideoView;

/**
 * The injector's name for app.video.StoreFieldSetter.
 */
public final class StoreVideoFragmentInjector {
    public static void injectPresenter(StoreVideoFragment instance, StoreVideoMvpPresenter<StoreVideoView> presenter) {
        StoreFieldSetter.setPresenter(instance, presenter);
    }

    /**
     * The layout manager passes through as given; nothing here checks it for null.
     */
    public static void injectLayoutManager(StoreVideoFragment instance, LinearLayoutManager layoutManager) {
        StoreFieldSetter.setLayoutManager(instance, layoutManager);
    }
}
