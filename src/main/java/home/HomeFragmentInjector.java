package home;

import contract.HomeContract;
import contract.HomeView;
import ui.home.HomeFragment;

/**
 * Sets HomeFragment's injected presenter.
 */
public final class HomeFragmentInjector {
    public static void injectPresenter(HomeFragment instance, HomeContract<HomeView> presenter) {
        instance.presenter = presenter;
    }
}
