package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.alredex.vocalremover.AudioApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.AppConfig;
import data.DataManager;
import stubs.TestAudio;
import task.AiTaskView;

@RunWith(RobolectricTestRunner.class)
public class AiTaskPresenterImplTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void obtainIsRefusedForTheDurationTheIntervalTheFreeCountAndWithoutLogin() throws Exception {
        List<String> calls = new ArrayList<>();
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

        assertFalse(presenter.checkObtain(song, "ai_type_high", 60, 1000));
        data.setUploadTime(System.currentTimeMillis());
        // The common type waits half the interval.
        assertFalse(presenter.checkObtain(song, "ai_type_common", 60, 420000));
        app.getComponent().getRecordStore().setSavedIndex(AppConfig.maxFreeCount);
        assertFalse(presenter.checkObtain(song, "ai_type_high", 0, 420000));
        presenter.requestObtain();

        assertEquals(Arrays.asList("onAudioTooLong", "onWaitRemaining", "onResumeView", "onNoAudioSelected"), calls);
        assertTrue(wait[0] > 20 && wait[0] <= 30);
    }
}
