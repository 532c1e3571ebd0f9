/*
 * Runs the media conversion path under Robolectric on real files. A generated stereo WAV goes
 * through the download presenter, which must report progress and finish with an MP3 of about the
 * same length. A text file with an audio extension must give a duration of zero.
 */
package app.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.presenter.DownloadPresenter;
import contract.DownloadView;
import model.AudioItem;
import model.VideoModel;
import stubs.StandIns;
import stubs.TestAudio;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FfmpegCommandTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadPresenterConvertsThePickedFileToMp3WithProgress() throws Exception {
        VideoModel model = new VideoModel();
        model.path = TestAudio.stereoWav(tmp.newFile("clip.wav"), 1.5).getPath();
        CountDownLatch done = new CountDownLatch(1);
        AudioItem[] result = new AudioItem[1];
        List<Object> progress = new ArrayList<>();
        // The view is a dynamic proxy: completion stores the item and releases the latch, progress
        // values are collected, and every other view call is ignored by returning null.
        DownloadView view = (DownloadView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DownloadView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onDownloadComplete")) {
                        result[0] = (AudioItem) args[0];
                        done.countDown();
                    } else if (method.getName().equals("updateProgress")) {
                        progress.add(args[0]);
                    }
                    return null;
                });
        DownloadPresenter<DownloadView> presenter = new DownloadPresenter<>(null);
        presenter.attach(view);

        presenter.startDownload(model);

        // Completion arrives through the view callback rather than as a return value, so the test
        // waits on the latch for up to sixty seconds.
        assertTrue(done.await(60, TimeUnit.SECONDS));
        assertNotNull(result[0]);
        assertTrue(result[0].path.endsWith(".mp3"));
        // The input lasted 1.5 s, so the MP3 must measure 1500 ms, give or take 100 ms.
        assertEquals(1500, StandIns.durationMillis(result[0].path), 100);
        // The last progress value reported must have reached at least 100.
        assertTrue((Integer) progress.get(progress.size() - 1) >= 100);
    }

    @Test
    public void aFileThatIsNotMediaHasNoDuration() throws Exception {
        File text = tmp.newFile("notes.wav");
        Files.write(text.toPath(), "not audio".getBytes());

        // The file named .wav holds plain text, so reading its duration must come back as zero
        // without throwing.
        assertEquals(0, MediaDuration.getDurationMillis(text.getPath()));
    }
}
