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
 * members, so call it before those members are used. Several parameter names differ from their
 * types; the parameter type decides what gets injected.
 */
public interface AppInjector {
    void injectAdDialog(LoginDialog adDialog);
    void injectWaveform(WorkAudioFragment waveformView);
    void injectPlayerControls(FolderListFragment playerControls);
    void injectEqualizer(HomeFragment equalizerView);
    void injectMembership(MembershipActivity membershipActivity);
    void injectExportDialog(PayDialog exportDialog);
    void injectMusicList(MusicListActivity musicListActivity);
    void injectMain(MainActivity mainActivity);
    void injectLyrics(SongListFragment lyricsView);
    void injectSettingsView(StoreVideoFragment settingsView);
    void injectPlaybackView(FolderVideoFragment playbackView);
    void injectAiAudio(AIAudioActivity aiAudioActivity);
    void injectShareDialog(InputDialog shareDialog);
    void injectVideoList(VideoListActivity videoListView);
    void injectSplash(SplashActivity splashActivity);
}
