package splash;

import com.alredex.vocalremover.ui.splash.SplashActivity;
import common.MvpView;
import contract.SplashPresenter;

/**
 * Sets SplashActivity's injected presenter.
 */
public final class SplashActivityInjector {
    public static void injectPresenter(SplashActivity instance, SplashPresenter<MvpView> presenter) {
        instance.presenter = presenter;
    }
}
