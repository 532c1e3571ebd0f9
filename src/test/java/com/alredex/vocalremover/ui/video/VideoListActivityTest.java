/*
 * Robolectric tests of the video picker screen. Each test makes media files in a Movies folder
 * under AppConfig.ROOT_PATH by copying a one-second clip that setUp builds with ffmpeg, and
 * registers them with MediaRepository. It then opens VideoListActivity with a picker type extra
 * and drives the store tab, the folder tab, the drag layout and the texture callbacks directly.
 * RxJava's io and new-thread schedulers are swapped for trampoline, and the main looper is idled
 * after each action so posted results land before the asserts. Tests that depend on real
 * background work, such as AI extraction, thumbnail loads and player progress, poll with short
 * sleeps and a bounded count.
 */
package com.alredex.vocalremover.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.home.AIAudioActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.audio.AudioPlayer;
import app.media.MediaRepository;
import app.media2.ClickThrottle;
import app.video.FolderVideoFragment;
import app.video.StoreVideoFragment;
import config.AppConfig;
import config.FormatRegistry;
import data.FolderItem;
import dialog.TitleDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import model.AudioItem;
import model.InstrumentType;
import model.VideoModel;
import stubs.StandIns;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    /**
     * Every helper and test writes its files in this one folder, and the folder is kept between
     * tests, so each test uses file names that no other test in this class passes to video().
     */
    private final File dir = new File(AppConfig.ROOT_PATH, "Movies");
    private File sample;

    @Before
    public void setUp() throws Exception {
        StandIns.installMediaStore();
        // With trampoline, work scheduled on io() or newThread() runs on the subscribing thread,
        // so repository loads finish inside the calls that start them.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        dir.mkdirs();
        // The throttle timestamp is static and survives across tests, so it is reset to zero
        // before each test's first click.
        ClickThrottle.lastClickTime = 0;
        sample = new File(dir, "sample.bin");
        // ffmpeg mixes a sine tone with a 16x16 colour frame into an mp4, and -shortest stops at
        // the end of the one-second inputs. -y overwrites the sample left by an earlier test, and
        // ffmpeg must be on PATH for the exit code asserted below to be 0.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=duration=1",
                "-f", "lavfi", "-i", "color=size=16x16:duration=1", "-shortest", "-f", "mp4", sample.getPath())
                .inheritIO().start();
        assertEquals(0, p.waitFor());
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so the trampoline overrides do not reach other test
        // classes.
        RxJavaPlugins.reset();
    }

    /**
     * Copies the sample under a new name and adds it to MediaRepository so the store tab can list
     * it. Files.copy is given no REPLACE option, so a name that already exists in the folder
     * throws.
     */
    private File video(String name, long modified) throws Exception {
        File file = new File(dir, name);
        Files.copy(sample.toPath(), file.toPath());
        // The modified time decides the list order, newest first: in the delete test, gone.mp4
        // (2,000,000) is row 0, ahead of kept.mp4 (1,000,000).
        file.setLastModified(modified);
        new MediaRepository(RuntimeEnvironment.getApplication()).addVideo(file.getPath());
        return file;
    }

    /**
     * Type 0 opens the plain picker and type 1 opens the AI picker used by aiPick. setup() drives
     * create, start and resume, and the idle that follows drains the first list load.
     */
    private VideoListActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("choose_video_type_key", type);
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * As the asserts show, listed titles drop the extension, so "beach party.mp4" is read as
     * "beach party".
     */
    private static List<String> titles(List<VideoModel> videos) {
        List<String> titles = new ArrayList<>();
        for (VideoModel video : videos) {
            titles.add(video.title);
        }
        return titles;
    }

    /** A view with the row id (R.id.t0) for the adapter's child listeners. */
    private static View row(StoreVideoFragment fragment) {
        View row = new View(fragment.getContext());
        row.setId(R.id.t0);
        return row;
    }

    @Test
    public void videoTabPagesTwentyThenTheRest() throws Exception {
        // Creates 25 videos with modified times from 1,000,000 to 25,000,000 ms. The first page
        // holds 20 of them, and one load-more adds the remaining 5.
        for (int i = 1; i <= 25; i++) {
            video(String.format("v%02d.mp4", i), i * 1000_000L);
        }
        StoreVideoFragment fragment = open(0).videoListFragment;
        assertEquals(20, fragment.items.size());

        // Fires the adapter's load-more path as a scroll to the end would, and the idle then
        // delivers the second page.
        fragment.adapter.getLoadMoreModule().loadMoreToLoading();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(25, fragment.items.size());
    }

    @Test
    public void searchKeepsTheVideosWhoseTitleMatches() throws Exception {
        video("beach party.mp4", 1_000_000L);
        video("city.mp4", 2_000_000L);
        StoreVideoFragment fragment = open(0).videoListFragment;

        fragment.setSearchKeyword("beach");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("beach party"), titles(fragment.items));
    }

    @Test
    public void confirmedDeleteRemovesTheVideoFromTheStoreAndTheList() throws Exception {
        video("gone.mp4", 2_000_000L);
        video("kept.mp4", 1_000_000L);
        VideoListActivity activity = open(0);
        StoreVideoFragment fragment = activity.videoListFragment;

        // A long-click on row 0 opens a menu dialog, and R.id.e in that menu brings up a
        // TitleDialog fragment to confirm. The loop keeps the last TitleDialog it finds. If none
        // is shown, confirm stays null and the click throws.
        fragment.adapter.getOnItemChildLongClickListener().onItemChildLongClick(fragment.adapter, row(fragment), 0);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.e).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TitleDialog confirm = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TitleDialog) confirm = (TitleDialog) f;
        }
        confirm.rightButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("kept"), titles(fragment.items));
        // Besides the on-screen list, the repository itself, queried with an empty keyword, must
        // no longer hold the deleted title.
        assertFalse(titles(new MediaRepository(activity).listVideos("")).contains("gone"));
    }

    @Test
    public void folderTabListsParentThenFoldersThenVideos() throws Exception {
        // The folder holds a subfolder, a video and a wav file. The expected order is the parent
        // folder, then sub, then clip.mp4, and song.wav is not listed.
        File browse = new File(dir, "browse");
        new File(browse, "sub").mkdirs();
        Files.copy(sample.toPath(), new File(browse, "clip.mp4").toPath());
        new File(browse, "song.wav").createNewFile();
        FolderVideoFragment fragment = open(0).folderListFragment;

        // Loads the folder through the presenter directly rather than by navigating the tab.
        fragment.folderPresenter.loadFolder(browse.getPath());
        shadowOf(Looper.getMainLooper()).idle();

        List<String> paths = new ArrayList<>();
        for (FolderItem item : fragment.folders) {
            paths.add(item.path);
        }
        assertEquals(Arrays.asList(dir.getPath(), browse + "/sub", browse + "/clip.mp4"), paths);
    }

    /** Picks the first video on the AI video picker; the AI screen's intent, or null after 10 s. */
    private Intent aiPick() throws Exception {
        FormatRegistry.record(InstrumentType.VIDEO_AI_OOPS);
        VideoListActivity activity = open(1);
        StoreVideoFragment fragment = activity.videoListFragment;

        // A child click on row 0 starts the extraction. The loop waits up to 200 × 50 ms = 10 s
        // and stops at the first started activity or at any toast, since the failure path shows a
        // toast instead of opening a screen.
        fragment.adapter.getOnItemChildClickListener().onItemChildClick(fragment.adapter, row(fragment), 0);
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each started intent is seen
            // only once.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void aiPickExtractsTheAudioAndOpensTheAiScreenWithIt() throws Exception {
        video("clip.mp4", 1_000_000L);

        Intent intent = aiPick();

        assertNotNull(intent);
        assertEquals(AIAudioActivity.class.getName(), intent.getComponent().getClassName());
        // Expects AI type 1 and an AudioItem whose file sits directly in AppConfig.downloadDir and
        // is not empty.
        assertEquals(1, intent.getIntExtra("file_ai_audio_type_key", 0));
        File audio = new File(((AudioItem) intent.getSerializableExtra("file_audio_model_key")).path);
        assertEquals(new File(AppConfig.downloadDir), audio.getParentFile());
        assertTrue(audio.length() > 0);
    }

    @Test
    public void aiPickOfAVideoWithoutAReadableDurationStillOpensTheAiScreen() throws Exception {
        // Matroska written to a pipe has no duration in its header: ffmpeg reads "Duration: N/A".
        File live = new File(dir, "live.mkv");
        // Stream copy (-c copy) keeps the sample's tracks. ffmpeg's stdout is redirected into
        // live.mkv, and the file is registered directly because video() would copy the plain
        // sample.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-i", sample.getPath(), "-c", "copy", "-f", "matroska", "pipe:1")
                .redirectOutput(live).start();
        assertEquals(0, p.waitFor());
        new MediaRepository(RuntimeEnvironment.getApplication()).addVideo(live.getPath());

        Intent intent = aiPick();

        assertNotNull(intent);
        assertEquals(AIAudioActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aFailedAiPickKeepsTheEarlierExtractions() throws Exception {
        // earlier.mp3 (64 zero bytes) stands in for a previous extraction's output, and broken.mp4
        // (2048 zero bytes) is a file that cannot be decoded as media.
        File earlier = new File(AppConfig.downloadDir, "earlier.mp3");
        earlier.getParentFile().mkdirs();
        Files.write(earlier.toPath(), new byte[64]);
        File broken = new File(dir, "broken.mp4");
        Files.write(broken.toPath(), new byte[2048]);
        new MediaRepository(RuntimeEnvironment.getApplication()).addVideo(broken.getPath());

        // The toast ends aiPick's wait before any intent arrives, so the result is null.
        assertNull(aiPick());

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.W), ShadowToast.getTextOfLatestToast());
        assertTrue(earlier.exists());
    }

    @Test
    public void folderRowBoundOverAVideoRowKeepsTheFolderIcon() throws Exception {
        File browse = new File(dir, "icons");
        new File(browse, "sub").mkdirs();
        Files.copy(sample.toPath(), new File(browse, "clip.mp4").toPath());
        FolderVideoFragment fragment = open(0).folderListFragment;
        fragment.folderPresenter.loadFolder(browse.getPath());
        // Advancing the main looper clock by one second lets the list lay out and run its delayed
        // posts. Position 2 is clip.mp4, after the parent entry at 0 and sub at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BaseViewHolder holder = (BaseViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(2);
        ImageView thumb = holder.getView(R.id.g0);

        // The video's thumbnail starts loading, then the holder is bound to the folder row.
        fragment.adapter.convert(holder, fragment.folders.get(2));
        fragment.adapter.convert(holder, fragment.folders.get(1));
        Drawable folderIcon = thumb.getDrawable();
        // Polls for up to 40 × 50 ms = 2 s. A thumbnail load begun by the first bind that lands
        // late would replace the folder icon and fail the assertSame.
        for (int i = 0; i < 40 && thumb.getDrawable() == folderIcon; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertSame(folderIcon, thumb.getDrawable());
    }

    @Test
    public void progressOfAFolderVideoAfterItsTabIsGoneIsIgnored() throws Exception {
        File browse = new File(dir, "played");
        browse.mkdirs();
        File clip = new File(browse, "clip.mp4");
        Files.copy(sample.toPath(), clip.toPath());
        // Gives Robolectric's player a 60,000 ms duration with no preparation delay, so playback
        // keeps going past the rest of the test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        VideoListActivity activity = open(0);
        FolderVideoFragment fragment = activity.folderListFragment;
        fragment.folderPresenter.loadFolder(browse.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 100 × 20 ms = 2 s for the AudioPlayer singleton to have a player before a
        // play click is sent.
        for (int i = 0; i < 100 && AudioPlayer.getInstance().getPlayer() == null; i++) {
            Thread.sleep(20);
        }
        View play = new View(activity);
        // R.id.U is the play control, and row 1 is clip.mp4 because row 0 is the parent entry.
        play.setId(R.id.U);
        fragment.adapter.getOnItemChildClickListener().onItemChildClick(fragment.adapter, play, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.getInstance().isPlaying());

        // commitNow removes the tab at once. The test asserts nothing after this, so it passes as
        // long as the later progress updates raise no exception during the idle.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // The player still reports progress; the detached tab must ignore it, not throw.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The AudioPlayer singleton outlives the test, so playback is paused here.
        AudioPlayer.getInstance().pause();
    }

    @Test
    public void dragLayoutTakesATouchOnTheVideoBehindAGoneChild() {
        VideoListActivity activity = open(0);
        // A GONE child is placed at index 0 of the drag layout, ahead of the others. The touch
        // lands one pixel inside the texture view's top-left corner after a 100 ms idle for
        // layout.
        View gone = new View(activity);
        gone.setVisibility(View.GONE);
        activity.dragLayout.addView(gone, 0);
        TextureView video = activity.videoTextureView;
        video.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(activity.dragLayout.onTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, video.getX() + 1, video.getY() + 1, 0)));
    }

    @Test
    public void destroyedVideoTextureReleasesItsSurface() {
        VideoListActivity activity = open(0);
        // Calling the TextureView listener methods directly makes the activity create its Surface
        // for a 16x16 texture.
        SurfaceTexture texture = new SurfaceTexture(0);
        activity.onSurfaceTextureAvailable(texture, 16, 16);
        Surface surface = activity.surface;

        // True hands the SurfaceTexture to the TextureView to release.
        assertTrue(activity.onSurfaceTextureDestroyed(texture));
        assertFalse(surface.isValid());
    }

    @Test
    public void recreatedListShowsItsNewFragmentsOnTheRestoredTab() {
        // Opened without a type extra. Selecting tab 1 before recreate() checks that the pager
        // index is restored and that the fragment fields of the new instance refer to added
        // fragments.
        ActivityController<VideoListActivity> controller = Robolectric.buildActivity(VideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)).setup();
        controller.get().viewPager.setCurrentItem(1);

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        VideoListActivity activity = controller.get();
        assertTrue(activity.videoListFragment.isAdded());
        assertTrue(activity.folderListFragment.isAdded());
        assertEquals(1, activity.viewPager.getCurrentItem());
    }
}
