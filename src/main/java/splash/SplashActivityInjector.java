/*
 * Assigns the presenter straight to SplashActivity's field, so that field must be visible to this
 * package. Nothing is checked or wrapped.
 */
package splash;

import com.alredex.vocalremover.ui.splash.SplashActivity;
import contract.SplashMvpPresenter;

/**
 * Sets SplashActivity's injected presenter.
 */
public final class SplashActivityInjector {
    public static void injectPresenter(SplashActivity instance, SplashMvpPresenter<Object> presenter) {
        instance.presenter = presenter;
    }
}
