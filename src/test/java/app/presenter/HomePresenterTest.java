package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import app.media2.RecordCounter;
import com.alredex.vocalremover.AudioApplication;
import config.AppConfig;
import contract.HomeView;

@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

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
        int max = AppConfig.getMaxFreeCount();

        RecordCounter.writeText(AppConfig.recordFilePath, (max - 1) + ",1");
        assertFalse(presenter.isBlocked());
        assertEquals(0, limitShown[0]);
        RecordCounter.writeText(AppConfig.recordFilePath, max + ",1");
        assertTrue(presenter.isBlocked());
        RecordCounter.writeText(AppConfig.recordFilePath, (max + 1) + ",1");
        assertTrue(presenter.isBlocked());
        assertEquals(2, limitShown[0]);
    }

    @After
    public void clearCount() {
        RecordCounter.clearRecord();
    }
}
