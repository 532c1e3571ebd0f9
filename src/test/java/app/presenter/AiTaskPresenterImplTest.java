/*
 * Exercises the AI task presenter against the application's real data layer under Robolectric,
 * with each view a dynamic proxy that records the callbacks it gets. One test walks checkObtain
 * through its refusals in turn: audio too long, waiting out the upload interval, and free count
 * used up. It then calls requestObtain with no audio. Another test replaces only the data layer's
 * file download, so saving fails, and checks that the failure is reported on the main looper. A
 * third saves a result whose file does not exist.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alredex.vocalremover.AudioApplication;
import com.alredex.vocalremover.R;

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

import config.AppConfig;
import data.DataManager;
import io.reactivex.Flowable;
import model.AudioItem;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import stubs.TestAudio;
import task.AiTaskView;

@RunWith(RobolectricTestRunner.class)
public class AiTaskPresenterImplTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void obtainIsRefusedForTheDurationTheIntervalTheFreeCountAndWithoutLogin() throws Exception {
        List<String> calls = new ArrayList<>();
        // A single-element array lets the proxy lambda write back the remaining wait it is handed.
        long[] wait = {0};
        AiTaskView view = (AiTaskView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AiTaskView.class}, (p, m, args) -> {
                    calls.add(m.getName());
                    if (m.getName().equals("onWaitRemaining")) {
                        wait[0] = (Long) args[0];
                    }
                    return null;
                });
        AudioApplication app = (AudioApplication) RuntimeEnvironment.getApplication();
        DataManager data = app.getComponent().provideCore();
        AiTaskPresenterImpl<AiTaskView> presenter = new AiTaskPresenterImpl<>(data);
        presenter.attachView(view);
        String song = TestAudio.stereoWav(tmp.newFile("song.wav"), 2).getPath();

        // No upload time is stored yet, so this first refusal must come from the audio check and
        // be reported as onAudioTooLong.
        assertFalse(presenter.checkObtain(song, "ai_type_high", 60, 1000));
        // Storing an upload time of now puts the next check inside the waiting interval.
        data.setUploadTime(System.currentTimeMillis());
        // The common type waits half the interval.
        assertFalse(presenter.checkObtain(song, "ai_type_common", 60, 420000));
        // Setting the saved index to the free maximum makes the next check refuse on the count,
        // reported as onResumeView.
        app.getComponent().getRecordStore().setSavedIndex(AppConfig.maxFreeCount);
        assertFalse(presenter.checkObtain(song, "ai_type_high", 0, 420000));
        // No check has passed, so requestObtain reports onNoAudioSelected.
        presenter.requestObtain();

        // The recorded order holds exactly one callback per call, so each checkObtain stops at its
        // first refused condition.
        assertEquals(Arrays.asList("onAudioTooLong", "onWaitRemaining", "onResumeView", "onNoAudioSelected"), calls);
        // Only a range is checked, because some time passes between storing the upload time and
        // running the check.
        assertTrue(wait[0] > 20 && wait[0] <= 30);
    }

    @Test
    public void aDownloadThatCannotBeSavedIsReportedOnTheMainThread() throws Exception {
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        AiTaskView view = (AiTaskView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AiTaskView.class}, (p, m, args) -> {
                    // Each callback is tagged when it does not run on the main looper, so a report
                    // from a worker thread fails the equality check below.
                    calls.add(m.getName() + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
                    return null;
                });
        DataManager real = ((AudioApplication) RuntimeEnvironment.getApplication()).getComponent().provideCore();
        // Only downloadFile is replaced, returning a 64-byte audio body; every other call goes
        // through to the real data layer.
        DataManager data = (DataManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DataManager.class}, (p, m, args) -> m.getName().equals("downloadFile")
                        ? Flowable.just(ResponseBody.create(MediaType.parse("audio/mpeg"), new byte[64]))
                        : m.invoke(real, args));
        AiTaskPresenterImpl<AiTaskView> presenter = new AiTaskPresenterImpl<>(data);
        presenter.attachView(view);

        // The cache has no folder "missing", so the file cannot be written.
        presenter.downloadAudio("task", "missing/acc.mp3", 1, true);
        // The loop idles the main looper and sleeps in turns, up to 500 rounds of 10 ms, until
        // both callbacks arrive. Work posted to the main looper only runs when it is idled here.
        for (int i = 0; i < 500 && calls.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Loading is dismissed first and the message shown second, both on the main thread.
        assertEquals(Arrays.asList("dismissLoading", "showMessage"), calls);
    }

    @Test
    public void savingAResultThatIsGoneReportsAFailure() throws Exception {
        List<Integer> shown = new ArrayList<>();
        AiTaskView view = (AiTaskView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AiTaskView.class}, (p, m, args) -> {
                    if (m.getName().equals("onLoadStart")) {
                        shown.add((Integer) args[0]);
                    }
                    return null;
                });
        AiTaskPresenterImpl<AiTaskView> presenter = new AiTaskPresenterImpl<>(
                ((AudioApplication) RuntimeEnvironment.getApplication()).getComponent().provideCore());
        presenter.attachView(view);
        AudioItem song = new AudioItem();
        song.name = "song";

        // The single path in the list points to a file that was never created in the temporary
        // folder.
        presenter.saveAudio(song, Arrays.asList(new File(tmp.getRoot(), "gone.mp3").getPath()), 1);

        // The only onLoadStart call must carry the save_failed string.
        assertEquals(Arrays.asList(R.string.save_failed), shown);
    }
}
