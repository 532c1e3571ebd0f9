/*
 * Exercises the music picker screen: the song tab built from the media store, the folder tab built
 * from the file system, picking against the play limit, long presses on song and folder rows, and
 * player progress after the folder tab is removed. setUp installs the media store from StandIns
 * and swaps RxJava's io and new-thread schedulers for trampoline; tearDown resets them. Songs are
 * real WAV files under ROOT_PATH/Music, registered through MediaRepository so the song tab can
 * find them.
 */
package com.alredex.vocalremover.ui.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.home.AIAudioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.audio.AudioPlayer;
import app.media.MediaRepository;
import app.media2.ClickThrottle;
import app.media2.RecordCounter;
import app.vocal.fragment.FolderListFragment;
import app.vocal.fragment.SongListFragment;
import config.AppConfig;
import config.FormatRegistry;
import dialog.MessageDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import model.AudioItem;
import model.InstrumentType;
import model.MusicFolder;
import stubs.StandIns;
import stubs.TestAudio;

@RunWith(RobolectricTestRunner.class)
public class MusicListActivityTest {
    /**
     * All test audio goes under Music in ROOT_PATH, and the folder test expects this folder as the
     * parent row.
     */
    private final File dir = new File(AppConfig.ROOT_PATH, "Music");

    @Before
    public void setUp() {
        StandIns.installMediaStore();
        // Trampoline runs scheduled work at once on the calling thread, so loads finish before
        // assertions and only main-looper callbacks need idling.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        dir.mkdirs();
        // ClickThrottle.lastClickTime is static, so it is reset to stop a click time left by an
        // earlier test from affecting picks.
        ClickThrottle.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Writes a short stereo WAV, sets its modified time in milliseconds, and registers its path so
     * the media store query returns it.
     */
    private File song(String name, long modified) throws Exception {
        File file = TestAudio.stereoWav(new File(dir, name), 0.2);
        file.setLastModified(modified);
        new MediaRepository(RuntimeEnvironment.getApplication()).addAudio(file.getPath());
        return file;
    }

    private MusicListActivity open() {
        MusicListActivity activity = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Rows must be AudioItem or MusicFolder; any other type fails the cast.
     */
    private static List<String> paths(List<?> rows) {
        List<String> paths = new ArrayList<>();
        for (Object row : rows) {
            paths.add(row instanceof AudioItem ? ((AudioItem) row).path : ((MusicFolder) row).path);
        }
        return paths;
    }

    /** Taps the pick control (R.id.y) of the first song row. */
    private static void pickFirstSong(SongListFragment fragment) {
        // The listener is called directly with a fresh view carrying id y at position 0, so no
        // layout or real row is needed.
        View pick = new View(fragment.getContext());
        pick.setId(R.id.y);
        fragment.songAdapter.getOnItemChildClickListener().onItemChildClick(fragment.songAdapter, pick, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void songTabListsMediaStoreAudioNewestFirstWithoutExcludedSuffixes() throws Exception {
        // Modified times of 1,000,000 and 2,000,000 ms should list newer before older.
        // locked.kgm.flac is the newest but must be left out because of its suffix.
        File older = song("older.wav", 1_000_000L);
        File newer = song("newer.wav", 2_000_000L);
        song("locked.kgm.flac", 3_000_000L);

        MusicListActivity activity = open();

        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), paths(activity.songListFragment.songs));
    }

    @Test
    public void folderTabListsParentThenFoldersThenAudioFiles() throws Exception {
        File browse = new File(dir, "browse");
        new File(browse, "zeta").mkdirs();
        new File(browse, "alpha").mkdirs();
        // zeta is created before alpha to show sorting. The expected order is the parent, then
        // folders alpha and zeta, then audio a.mp3 and b.wav, with notes.txt left out.
        TestAudio.stereoWav(new File(browse, "b.wav"), 0.1);
        TestAudio.stereoWav(new File(browse, "a.mp3"), 0.1);
        new File(browse, "notes.txt").createNewFile();
        MusicListActivity activity = open();

        activity.folderListFragment.folderPresenter.loadFolder(browse.getPath());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(dir.getPath(), browse + "/alpha", browse + "/zeta", browse + "/a.mp3",
                browse + "/b.wav"), paths(activity.folderListFragment.folders));
        assertTrue(activity.folderListFragment.folders.get(0).isParent);
        // secondaryPath holds the parent of the loaded folder, which is dir here.
        assertEquals(dir.getPath(), activity.folderListFragment.secondaryPath);
    }

    @Test
    public void pickAtThePlayLimitShowsTheLimitDialogInsteadOfTheAiScreen() throws Exception {
        song("song.wav", 1_000_000L);
        // The record file starts at playLimit followed by ",0", so a pick meets the limit.
        RecordCounter.writeText(AppConfig.recordFilePath, AppConfig.playLimit + ",0");
        FormatRegistry.record(InstrumentType.AI_OOPS);
        MusicListActivity activity = open();

        pickFirstSong(activity.songListFragment);

        // Nothing is started, and a MessageDialog must be among the fragments instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        boolean dialogShown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            dialogShown |= f instanceof MessageDialog;
        }
        assertTrue(dialogShown);
    }

    @Test
    public void pickBelowThePlayLimitOpensTheAiScreenWithTheSongPath() throws Exception {
        File file = song("song.wav", 1_000_000L);
        // One below playLimit, so the pick is allowed.
        RecordCounter.writeText(AppConfig.recordFilePath, (AppConfig.playLimit - 1) + ",0");
        FormatRegistry.record(InstrumentType.AI_VOCAL);
        MusicListActivity activity = open();

        pickFirstSong(activity.songListFragment);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AIAudioActivity.class.getName(), intent.getComponent().getClassName());
        // The AI screen must get type 2 under "file_ai_audio_type_key" and the picked song's path
        // in the AudioItem extra.
        assertEquals(2, intent.getIntExtra("file_ai_audio_type_key", 0));
        assertEquals(file.getPath(), ((AudioItem) intent.getSerializableExtra("file_audio_model_key")).path);
    }

    /** Holds the view down for a second (a long press), then lets go. */
    private static void longPress(View view) {
        // Down at time 0, one second of main-looper time so the long-press callback fires, then up
        // at 1000 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressOnASongOpensItsOptionsWithoutStartingSeparation() throws Exception {
        // One song in Music fills the song tab, and a second copy in held fills the folder tab.
        song("song.wav", 1_000_000L);
        File held = new File(dir, "held");
        held.mkdirs();
        File file = TestAudio.stereoWav(new File(held, "song.wav"), 0.2);
        RecordCounter.writeText(AppConfig.recordFilePath, (AppConfig.playLimit - 1) + ",0");
        FormatRegistry.record(InstrumentType.AI_VOCAL);
        MusicListActivity activity = open();
        FolderListFragment folders = activity.folderListFragment;
        folders.folderPresenter.loadFolder(held.getPath());
        // Idling for one second lets the posted folder load reach the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        longPress(activity.songListFragment.songList.getChildAt(0).findViewById(R.id.y));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The first dialog is dismissed so that the next isShowing check would fail if the folder
        // long press created no new dialog.
        ShadowDialog.getLatestDialog().dismiss();
        // The row index is looked up by path, since the parent row and any folder rows come before
        // audio files.
        longPress(folders.folderList.getChildAt(paths(folders.folders).indexOf(file.getPath())).findViewById(R.id.x));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void progressOfAFolderTrackAfterItsTabIsGoneIsIgnored() throws Exception {
        File file = song("song.wav", 1_000_000L);
        // ShadowMediaPlayer needs media info for this data source: a 60,000 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MusicListActivity activity = open();
        FolderListFragment folders = activity.folderListFragment;
        folders.folderPresenter.loadFolder(dir.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to about 2 seconds for the shared player to be created.
        for (int i = 0; i < 100 && AudioPlayer.getInstance().getPlayer() == null; i++) {
            Thread.sleep(20);
        }
        ImageView play = new ImageView(activity);
        play.setId(R.id.T);
        // Play is triggered by calling the child listener directly with a fresh view carrying id T
        // at the song's row.
        folders.folderAdapter.getOnItemChildClickListener().onItemChildClick(folders.folderAdapter, play,
                paths(folders.folders).indexOf(file.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.getInstance().isPlaying());

        // commitNow removes the tab synchronously, so the player's next progress reports arrive
        // after it is gone.
        activity.getSupportFragmentManager().beginTransaction().remove(folders).commitNow();
        // The player still reports progress; the detached tab must ignore it, not throw.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Paused so playback of the shared player does not carry on after this test.
        AudioPlayer.getInstance().pause();
    }
}
