/*
 * Checks that a login accepted by the backend stores the user's data in the real data layer and
 * tells the view. Only the data layer's login call is replaced, by a fixed answer. RxJava's io
 * scheduler is swapped for the trampoline so that work runs on the calling thread. The plugins are
 * reset after the test so other tests get normal scheduling.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alredex.vocalremover.AudioApplication;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import contract.LoginView;
import data.DataManager;
import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import response.MemberInfoResponse;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void acceptedBackendLoginStoresTheUserAndClosesTheSheet() {
        MemberInfoResponse answer = new MemberInfoResponse();
        answer.data = new MemberInfoResponse.MemberInfo();
        answer.data.authIdSc = "auth-1";
        answer.data.uName = "Ann";
        answer.data.uPortraitUrl = "https://example.org/ann.png";
        // The server time is fixed so the stored server time and last sync time can be compared
        // exactly.
        answer.data.curServerTime = 1700000000000L;
        answer.data.memStartDateStr = "";
        answer.data.memEndDateStr = "";
        // The real data layer, except that the backend's login answer is the one above.
        DataManager store = AudioApplication.instance.getComponent().provideCore();
        DataManager dataManager = (DataManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DataManager.class},
                (p, m, a) -> m.getName().equals("login") ? Flowable.just(answer) : m.invoke(store, a));
        List<String> viewCalls = new ArrayList<>();
        LoginView view = (LoginView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoginView.class}, (p, m, a) -> {
                    viewCalls.add(m.getName());
                    return null;
                });
        // The handler is installed before loginToServer, so io-scheduled work in the login chain
        // runs inline on the test thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());

        LoginPresenter<LoginView> presenter = new LoginPresenter<>(dataManager);
        presenter.attachView(view);
        presenter.loginToServer("union-1", 1, "Ann", "https://example.org/ann.png");
        // Idling the main looper delivers results posted to the main thread, after which the store
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();

        // The auth id from the answer is stored both as the auth id and as the access token.
        assertEquals("auth-1", store.readAuthIdSc());
        assertEquals("auth-1", store.getAccessToken());
        assertEquals("Ann", store.getUserName());
        assertEquals("https://example.org/ann.png", store.getUserPortrait());
        assertEquals(1700000000000L, store.getServerTime());
        assertEquals(1700000000000L, store.getLastSyncTime());
        // The empty end date in the answer leads to an empty encrypted end time.
        assertEquals("", store.getEncryptedEndTime());
        assertTrue(viewCalls.contains("onLoginSuccess"));
    }
}
