/*
 * Static injection helpers that write a FolderPresenter and a LinearLayoutManager into a
 * FolderVideoFragment's public fields; initViews uses both, so they must be set first.
 */
package app.video;

import androidx.recyclerview.widget.LinearLayoutManager;

import contract.FolderContract;
import app.presenter.FolderPresenter;

public final class FolderFieldSetter {
    public static void setPresenter(FolderVideoFragment instance, FolderPresenter<FolderContract> p) {
        instance.folderPresenter = p;
    }

    public static void setLayoutManager(FolderVideoFragment instance, LinearLayoutManager mgr) {
        instance.layoutManager = mgr;
    }
}
