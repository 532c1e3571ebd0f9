/*
 * Drives InputDialog inside a Robolectric TestActivity. A blank redeem code must only toast
 * input_empty and call nothing. A real code must travel through the stub Backend and come back as
 * a toast carrying the server's message.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.splash.TestActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.Backend;

import contract.AccountInfoContract;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {
    /**
     * One Backend stub serves the whole class. Its answer to an unknown redeem code is the text
     * the second test waits for.
     */
    @ClassRule
    public static final Backend BACKEND = new Backend();

    @Test
    @SuppressWarnings("unchecked")
    public void blankCodeShowsInputEmptyAndSendsNothing() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        InputDialog dialog = new InputDialog(activity);
        List<String> sent = new ArrayList<>();
        // A dynamic proxy replaces the presenter and records each method name called on it, so any
        // call made for blank input would show up in sent.
        dialog.presenter = (AccountInfoContract) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AccountInfoContract.class}, (p, m, a) -> {
                    sent.add(m.getName());
                    return null;
                });
        dialog.show();

        // Three spaces: the dialog must treat whitespace-only input as empty.
        dialog.inputView.setText("   ");
        dialog.confirmView.performClick();

        assertEquals(activity.getString(R.string.input_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
    }

    @Test
    public void redeemCodeReachesTheBackendAndItsAnswerIsShown() throws Exception {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        InputDialog dialog = new InputDialog(activity);
        dialog.show();

        dialog.inputView.setText("GIFT-2026");
        dialog.confirmView.performClick();

        String expected = "Unknown redeem code: GIFT-2026";
        // The answer arrives off the main thread, so the loop sleeps 50 ms and drains the main
        // looper up to 100 times, about five seconds, until the toast appears.
        for (int i = 0; i < 100 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }
}
