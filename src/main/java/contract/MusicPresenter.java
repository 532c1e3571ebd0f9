package contract;

import common.MvpPresenter;

/**
 * Presenter of the music picker tabs: the play-limit check before a song is picked.
 */
public interface MusicPresenter<V extends PlayLimitView> extends MvpPresenter<V> {
    boolean isBusy();
}
