/*
 * Declares the injection calls that AppInjectorFactory.AppInjectorImpl implements. Each call takes
 * one screen or dialog instance and fills its presenter, and for list screens its layout manager.
 * A screen calls its matching method once an injector is built, before it touches those fields.
 */
package app.di;

import com.alredex.vocalremover.ui.home.AIAudioActivity;
import com.alredex.vocalremover.ui.main.MainActivity;
import com.alredex.vocalremover.ui.mine.membership.MembershipActivity;
import com.alredex.vocalremover.ui.music.MusicListActivity;
import com.alredex.vocalremover.ui.splash.SplashActivity;
import com.alredex.vocalremover.ui.video.VideoListActivity;

import app.dialog.InputDialog;
import app.dialog.LoginDialog;
import app.dialog.PayDialog;
import ui.home.HomeFragment;
import app.vocal.fragment.FolderListFragment;
import app.vocal.fragment.SongListFragment;
import app.video.FolderVideoFragment;
import app.video.StoreVideoFragment;
import app.work.WorkAudioFragment;

/**
 * Field-injection entry points, one per screen or dialog. Each fills the given instance's injected
 * members, so call it before those members are used.
 */
public interface AppInjector {
    /**
     * Login, Pay, Input, Home, WorkAudio, FolderList, SongList and FolderVideo get a newly built
     * presenter on every call. So two LoginDialogs injected from one injector hold different
     * presenters.
     */
    void injectLogin(LoginDialog loginDialog);
    void injectWorkAudio(WorkAudioFragment workAudioFragment);
    void injectFolderList(FolderListFragment folderListFragment);
    void injectHome(HomeFragment homeFragment);
    void injectMembership(MembershipActivity membershipActivity);
    void injectPay(PayDialog payDialog);
    void injectMusicList(MusicListActivity musicListActivity);
    /**
     * Main, Splash, MusicList, Membership, VideoList, StoreVideo and AiAudio receive the one
     * presenter their injector caches. So two MainActivity instances injected from the same
     * injector share it.
     */
    void injectMain(MainActivity mainActivity);
    void injectSongList(SongListFragment songListFragment);
    void injectStoreVideo(StoreVideoFragment storeVideoFragment);
    void injectFolderVideo(FolderVideoFragment folderVideoFragment);
    void injectAiAudio(AIAudioActivity aiAudioActivity);
    void injectInput(InputDialog inputDialog);
    void injectVideoList(VideoListActivity videoListActivity);
    void injectSplash(SplashActivity splashActivity);
}
