package contract;

import common.MvpView;

/**
 * A view that shows the play-limit dialog when the free plays are used up.
 */
public interface PlayLimitView extends MvpView {
    void showPlayLimitDialog();
}
