package contract;

import common.MvpView;
import common.MvpPresenter;

/**
 * Presenter of a screen that needs nothing beyond attaching its view (the music picker).
 */
public interface ActivityPresenter<V extends MvpView> extends MvpPresenter<V> {
}
