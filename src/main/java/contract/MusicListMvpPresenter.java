package contract;

import common.MvpView;

/**
 * The injector's name for the presenter of the music picker. V only tags the injection point.
 */
public interface MusicListMvpPresenter<V> extends ActivityPresenter<MvpView> {
}
