/*
 * Tests the home presenter with the application's real data layer. The free-use block reads a
 * count from the record file, and audio extraction must cope with a video whose container reports
 * no duration. Views are dynamic proxies that count or collect the calls of interest. The record
 * is cleared after each test so counts do not carry over.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.media2.RecordCounter;
import com.alredex.vocalremover.AudioApplication;
import com.alredex.vocalremover.R;
import config.AppConfig;
import contract.HomeView;
import model.VideoModel;

@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void freeUseIsBlockedAtAndAboveTheMaxCountAndShowsTheLimitOnly() {
        int[] limitShown = {0};
        HomeView view = (HomeView) Proxy.newProxyInstance(HomeView.class.getClassLoader(), new Class<?>[]{HomeView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onResumeView")) {
                        limitShown[0]++;
                    }
                    return null;
                });
        HomePresenter<HomeView> presenter = new HomePresenter<>(AudioApplication.instance.getComponent().provideCore());
        presenter.attachView(view);
        // The three writes put the count, the part before the comma, one below, at, and one above
        // the maximum.
        int max = AppConfig.getMaxFreeCount();

        RecordCounter.writeText(AppConfig.recordFilePath, (max - 1) + ",1");
        assertFalse(presenter.isBlocked());
        // Below the maximum, the limit view is not shown.
        assertEquals(0, limitShown[0]);
        RecordCounter.writeText(AppConfig.recordFilePath, max + ",1");
        assertTrue(presenter.isBlocked());
        RecordCounter.writeText(AppConfig.recordFilePath, (max + 1) + ",1");
        assertTrue(presenter.isBlocked());
        // Each of the two blocked checks showed the limit once, so the count is 2.
        assertEquals(2, limitShown[0]);
    }

    @Test
    public void extractionOfAVideoWithoutAReadableDurationSucceeds() throws Exception {
        // Matroska written to a pipe has no duration in its header: ffmpeg reads "Duration: N/A".
        File video = tmp.newFile("live.mkv");
        // Real ffmpeg writes one second of sine tone as Matroska to stdout, which is redirected
        // into the file; it must exit with status 0.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=duration=1",
                "-f", "matroska", "pipe:1").redirectOutput(video).start();
        assertEquals(0, ffmpeg.waitFor());
        // The audio output directory is created before extraction.
        new File(AppConfig.getAudioDir()).mkdirs();
        List<Object> results = Collections.synchronizedList(new ArrayList<>());
        HomeView view = (HomeView) Proxy.newProxyInstance(HomeView.class.getClassLoader(), new Class<?>[]{HomeView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("runOnUiThreadCode")) {
                        results.add(args[0]);
                    }
                    return null;
                });
        HomePresenter<HomeView> presenter = new HomePresenter<>(AudioApplication.instance.getComponent().provideCore());
        presenter.attachView(view);
        VideoModel model = new VideoModel();
        model.title = "live";
        model.path = video.getPath();

        presenter.extractAudio(model);
        // Polls up to 500 times, 20 ms apart, until the presenter hands its result to
        // runOnUiThreadCode.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(20);
        }

        // The single value handed over must be the string resource C0.
        assertEquals(Arrays.asList(R.string.C0), results);
    }

    @After
    public void clearCount() {
        // Clears the record counter so the counts written by one test do not affect the next.
        RecordCounter.clearRecord();
    }
}
