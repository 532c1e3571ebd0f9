package contract;

import common.MvpView;

/**
 * The injector's name for the presenter of the splash screen. V only tags the injection point.
 */
public interface SplashMvpPresenter<V> extends SplashPresenter<MvpView> {
}
