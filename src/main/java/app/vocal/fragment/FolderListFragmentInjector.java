package app.vocal.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.presenter.MusicFolderPresenter;

import contract.FolderListView;

/**
 * Field setters used by injection. Both must run before onCreateView attaches folderPresenter and
 * before initViews reads layoutManager.
 */
public final class FolderListFragmentInjector {
    public static void injectPresenter(FolderListFragment instance, MusicFolderPresenter<FolderListView> folderPresenter) {
        instance.folderPresenter = folderPresenter;
    }

    public static void injectLayoutManager(FolderListFragment instance, LinearLayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }
}
