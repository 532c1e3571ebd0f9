package home;

import contract.HomeContract;
import contract.HomeMvpPresenter;
import contract.HomeView;
import ui.home.HomeFragment;

/**
 * Sets HomeFragment's injected presenter. The presenter object implements the field's type; the cast only restates it.
 */
public final class HomeFragmentInjector {
    public static void injectPresenter(HomeFragment instance, HomeMvpPresenter<HomeView> presenter) {
        instance.presenter = (HomeContract) presenter;
    }
}
