package main;

import com.alredex.vocalremover.ui.main.MainActivity;
import contract.AccountView;
import contract.MainContract;

/**
 * Sets MainActivity's injected presenter.
 */
public final class MainActivityInjector {
    public static void injectPresenter(MainActivity instance, MainContract<AccountView> presenter) {
        instance.mPresenter = presenter;
    }
}
