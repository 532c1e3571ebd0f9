package app.vocal.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import contract.SongListView;
import contract.SongPresenter;

/**
 * Field setters used by injection. Both must run before initViews reads layoutManager and
 * songPresenter.
 */
public final class SongListFragmentInjector {
    public static void injectPresenter(SongListFragment instance, SongPresenter<SongListView> songPresenter) {
        instance.songPresenter = songPresenter;
    }

    public static void injectLayoutManager(SongListFragment instance, LinearLayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }
}
