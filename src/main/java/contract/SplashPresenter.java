package contract;

import common.MvpPresenter;
import common.MvpView;

/**
 * The splash screen's presenter: the membership check at start and the version-upgrade hook.
 */
public interface SplashPresenter<V extends MvpView> extends MvpPresenter<V> {
    void checkMembership();

    void stopTrial();

    /** The splash's names: the check at start, and the hook after a version upgrade. */
    default void start() {
        checkMembership();
    }

    default void onVersionUpgraded() {
        stopTrial();
    }
}
