package main;

import com.alredex.vocalremover.ui.main.MainActivity;
import contract.MainContract;
import contract.MainMvpPresenter;
import contract.MainView;

/**
 * Sets MainActivity's injected presenter. The presenter object implements the field's type; the cast only restates it.
 */
public final class MainActivityInjector {
    public static void injectPresenter(MainActivity instance, MainMvpPresenter<MainView> presenter) {
        instance.mPresenter = (MainContract) presenter;
    }
}
