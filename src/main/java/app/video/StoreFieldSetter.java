/*
 * Static injection helpers that set a StoreVideoFragment's storePresenter and layoutManager;
 * initViews uses both, so they must be set first.
 */
package app.video;

import androidx.recyclerview.widget.LinearLayoutManager;

import contract.StoreContract;
import contract.StorePresenterContract;

public final class StoreFieldSetter {
    public static void setPresenter(StoreVideoFragment instance, StorePresenterContract<StoreContract> p) {
        instance.storePresenter = p;
    }

    public static void setLayoutManager(StoreVideoFragment instance, LinearLayoutManager mgr) {
        instance.layoutManager = mgr;
    }
}
