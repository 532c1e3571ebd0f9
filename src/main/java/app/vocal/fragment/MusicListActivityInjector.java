/*
 * Provides static setters that place a presenter and a layout manager in a MusicListActivity's
 * public fields, for the injection code to call before those fields are read.
 */
package app.vocal.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alredex.vocalremover.ui.music.MusicListActivity;

import contract.ActivityPresenter;

import common.MvpView;

/**
 * 依赖注入入口
 */
public final class MusicListActivityInjector {
    public static void injectPresenter(MusicListActivity instance, ActivityPresenter<MvpView> musicActivityPresenter) {
        instance.presenter = musicActivityPresenter;
    }

    public static void injectLayoutManager(MusicListActivity instance, LinearLayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }
}
