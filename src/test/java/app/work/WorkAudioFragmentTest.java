/*
 * Drives the My Work screen of the main activity under Robolectric against a real folder. Each
 * test starts with storage granted and the work folder emptied, writes small files with chosen
 * modification times, opens the tab and waits for the list. The tests cover ordering and the empty
 * hint, deleting through the row menu and confirm dialog, playing a row, sharing, opening with
 * another app, and the presenter handing the list to the view on the main thread. waitFor idles
 * the main looper and sleeps in turns so that worker results posted to the looper get delivered.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.StorageAccess;
import com.alredex.vocalremover.ui.adapter.WorkAudioAdapter;
import com.alredex.vocalremover.ui.main.MainActivity;
import com.alredex.vocalremover.ui.widget.PlayProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.audio.AudioPlayer;
import app.presenter.WorkPresenter;
import com.alredex.vocalremover.AudioApplication;
import config.AppConfig;
import contract.WorkView;
import dialog.TitleDialog;

@RunWith(RobolectricTestRunner.class)
public class WorkAudioFragmentTest {
    /**
     * Set by openMyWork; the helpers and assertions read it afterwards.
     */
    private MainActivity activity;
    private File folder;

    @Before
    public void grantStorage() {
        StorageAccess.grant();
        folder = new File(AppConfig.getAudioDir());
        folder.mkdirs();
        // Files from earlier tests are removed so each test sees only what it writes.
        for (File old : folder.listFiles()) {
            old.delete();
        }
    }

    @Test
    public void listsTheWorkFolderNewestFirstAndShowsTheEmptyViewWithoutFiles() throws Exception {
        RecyclerView list = openMyWork();
        waitFor(() -> list.findViewById(R.id.tv_empty_hint) != null);
        assertEquals(activity.getString(R.string.work_empty_hint),
                ((TextView) list.findViewById(R.id.tv_empty_hint)).getText().toString());

        // Modification times of 1,000,000 and 2,000,000 ms give new.wav the later time.
        write("old.mp3", 1_000_000L);
        write("new.wav", 2_000_000L);
        // Leaving the tab and coming back is what makes the list pick up the two files written
        // after it first loaded.
        activity.findViewById(R.id.rl_tab_home).performClick();
        activity.findViewById(R.id.rl_tab_my_work).performClick();
        WorkAudioAdapter adapter = (WorkAudioAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        // The list is newest first, and the row name drops the extension.
        assertEquals("new", adapter.getData().get(0).name);
    }

    @Test
    public void deleteAfterConfirmingRemovesTheFileAndItsRow() throws Exception {
        File kept = write("kept.mp3", 1_000_000L);
        File gone = write("gone.mp3", 2_000_000L);
        RecyclerView list = openMyWork();
        WorkAudioAdapter adapter = (WorkAudioAdapter) list.getAdapter();
        // Row 0 holds gone.mp3, the newer file, so its menu is the one opened.
        waitFor(() -> adapter.getData().size() == 2 && list.findViewHolderForAdapterPosition(0) != null);

        // Clicking w0 on the first row opens the row menu, which is read back as the latest
        // dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.w0).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.btn_delete).performClick();
        // The confirm dialog is a fragment, found by tag only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        TitleDialog confirm = (TitleDialog) activity.getSupportFragmentManager().findFragmentByTag("CommonTitleDialog");
        confirm.rightButton.performClick();

        waitFor(() -> adapter.getData().size() == 1);
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertEquals("kept", adapter.getData().get(0).name);
    }

    @Test
    public void playButtonPlaysTheRowsFileAndShowsThePlayBar() throws Exception {
        File song = write("song.mp3", 1_000_000L);
        // The shadow player is told the file lasts 61,000 ms, which the bar must show as 01:01.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(61_000, 0));
        RecyclerView list = openMyWork();
        // Waits until the row is bound and the shared player exists before tapping Y.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && AudioPlayer.getInstance().getPlayer() != null);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Y).performClick();
        PlayProgressView bar = activity.findViewById(R.id.pv_play_progress);
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals(song.getAbsolutePath(), AudioPlayer.getInstance().path);
        assertEquals("01:01", bar.totalDurationView.getText().toString());
        // The player is shared through getInstance, so it is paused before the test ends.
        AudioPlayer.getInstance().pause();
    }

    @Test
    public void shareOffersTheFileThroughTheFileProvider() throws Exception {
        write("song.mp3", 1_000_000L);
        // AppConfig fixed its root when first loaded; Robolectric gives each test a new one.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppConfig.ROOT_PATH));
        // Sharing must go through a chooser wrapping an ACTION_SEND whose stream is a content URI
        // under the file provider authority.
        clickMenuOfFirstRow(R.id.btn_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.example.vocalremover.fileprovider", uri.getAuthority());
    }

    @Test
    public void openWithShowsLaunchFailedWhenNoAppMatches() throws Exception {
        write("song.mp3", 1_000_000L);
        // With activity checks on, starting an activity that nothing can handle fails, and the
        // screen must show the launch_failed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickMenuOfFirstRow(R.id.btn_open_with);

        assertEquals(activity.getString(R.string.launch_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWorkListReachesTheViewOnTheMainThread() throws Exception {
        write("song.mp3", 1_000_000L);
        // Null until showWorkList runs, then whether that call ran on the main looper.
        Boolean[] onMain = {null};
        WorkView view = (WorkView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WorkView.class},
                (p, m, args) -> {
                    if (m.getName().equals("showWorkList")) {
                        onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                    }
                    return null;
                });
        WorkPresenter<WorkView> presenter = new WorkPresenter<>(AudioApplication.instance.getComponent().provideCore());
        presenter.attachView(view);

        presenter.loadWorkList();

        // The list arrives later, so the flag is polled until it is set.
        waitFor(() -> onMain[0] != null);
        assertTrue(onMain[0]);
    }

    /**
     * Opens the tab, waits for the first row, opens its w0 menu and clicks the given button, then
     * runs the main looper so the button's action completes.
     */
    private void clickMenuOfFirstRow(int button) throws Exception {
        RecyclerView list = openMyWork();
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.w0).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView openMyWork() {
        // A new MainActivity is built and set up on every call, replacing the stored one.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rl_tab_my_work).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is taken from the fragment's own view, which exists once the tab has been shown
        // and the looper idled.
        return activity.myWorkFragment.requireView().findViewById(R.id.rv_work_audio_list);
    }

    /**
     * Writes 2048 zero bytes, then sets the modification time that the list orders by.
     */
    private File write(String name, long modified) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        file.setLastModified(modified);
        return file;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds, each 20 ms of looper time plus 20 ms of real sleep, so about 10 s of
        // real time at most. The final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
