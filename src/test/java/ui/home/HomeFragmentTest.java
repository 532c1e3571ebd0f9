/*
 * Robolectric tests of HomeFragment inside MainActivity. Before each test, storage access is
 * granted and the audio work folder is emptied so the file checks see only that test's output, and
 * RecordCounter is cleared after each test. One test drives the extract-audio entry end to end
 * with a real ffmpeg clip and a picker result delivered by hand, then polls until the mp3 and the
 * extra use count appear. The other checks that a toast requested from a worker thread is dropped
 * when the fragment is removed before the main looper runs it.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.StorageAccess;
import com.alredex.vocalremover.ui.main.MainActivity;
import com.alredex.vocalremover.ui.video.VideoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.media2.RecordCounter;
import config.AppConfig;
import model.VideoModel;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void openHome() {
        StorageAccess.grant();
        // listFiles gives null when the folder does not exist, which the loop condition allows
        // for.
        File[] old = new File(AppConfig.getAudioDir()).listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = activity.homeFragment;
    }

    @Test
    public void videoPickedForExtractionBecomesAudioInTheWorkFolderAndCountsAUse() throws Exception {
        File video = new File(tmp.getRoot(), "clip.mp4");
        // Encodes a one-second mpeg4 clip with a 440 Hz tone into the temporary folder.
        java.lang.Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=1",
                "-f", "lavfi", "-i", "color=size=64x64:duration=1", "-shortest", "-c:v", "mpeg4", video.getPath())
                .redirectErrorStream(true).start();
        // stderr is merged into stdout, and all of it is read so ffmpeg cannot block on a full
        // pipe before exiting.
        ffmpeg.getInputStream().readAllBytes();
        assertEquals(0, ffmpeg.waitFor());
        int before = RecordCounter.getSavedCount();

        home.binding.videoExtractAudioItem.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoListActivity.class.getName(), picker.intent.getComponent().getClassName());
        VideoModel model = new VideoModel();
        model.title = "clip";
        model.path = video.getPath();
        // Hands the model back as the result for the picker's intent, with request code 910 and
        // the "video_selected_model" extra.
        shadowOf(activity).receiveResult(picker.intent, 910, new Intent().putExtra("video_selected_model", model));

        File[] out = new File[1];
        waitFor(() -> {
            // Passes once exactly one non-empty file ending in "-clip.mp3", built from the title
            // "clip", exists and the saved count has risen by one.
            File[] files = new File(AppConfig.getAudioDir()).listFiles((d, n) -> n.endsWith("-clip.mp3"));
            out[0] = files != null && files.length == 1 && files[0].length() > 0 ? files[0] : null;
            return out[0] != null && RecordCounter.getSavedCount() == before + 1;
        });
        assertTrue(out[0].getName(), out[0].length() > 1000);
    }

    @Test
    public void messageSentFromAnotherThreadIsDroppedWhenHomeIsGoneBeforeItRuns() throws Exception {
        Toast before = ShadowToast.getLatestToast();
        // The worker thread only queues the message, and the main looper is not idled until after
        // home is removed. The message therefore runs with the fragment gone, and the latest toast
        // must still be the one from before.
        Thread worker = new Thread(() -> home.runOnUiThreadCode(R.string.C0));
        worker.start();
        worker.join();
        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();

        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowToast.getLatestToast());
    }

    @After
    public void clearCount() {
        RecordCounter.clearRecord();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Idles the main looper and sleeps 20 ms per pass, for up to 500 passes or about 10 s. The
        // final assert fails the test if the condition never holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
