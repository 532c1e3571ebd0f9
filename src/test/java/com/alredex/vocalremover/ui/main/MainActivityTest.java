/*
 * Tests the main screen against a local BackendServer started for each test from the files in
 * stubs/server, with config.json's latestVersion rewritten to steer the update check. launch
 * grants storage access, copies the data into a temporary folder, and passes that folder and the
 * server URL through system properties before building MainActivity. After each test, stopBackend
 * stops the server and clears both properties. The tests cover double back to leave, tab switching
 * with one fragment per tab, the storage dialog, the about and help links, the update dialog and
 * logout.
 */
package com.alredex.vocalremover.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alredex.vocalremover.AudioApplication;
import com.alredex.vocalremover.R;
import com.alredex.vocalremover.StorageAccess;
import com.alredex.vocalremover.ui.mine.setting.AboutMixActivity;
import com.alredex.vocalremover.ui.web.CommonWebActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.work.WorkAudioFragment;
import dialog.MessageDialog;
import module.AppModule;
import stubs.BackendServer;
import ui.home.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by launch, which every test calls, so stopBackend always has a server to stop.
     */
    private BackendServer backend;

    @After
    public void stopBackend() {
        backend.stop();
        // Both properties are cleared so a later test does not pick up this server's URL or data
        // folder.
        System.clearProperty(AppModule.BASE_URL_PROPERTY);
        System.clearProperty("backend.data");
    }

    /** Starts the backend stand-in whose latest version is latestVersion, then the main screen. */
    private MainActivity launch(String latestVersion) throws IOException {
        StorageAccess.grant();
        File data = tmp.newFolder();
        // The relative path resolves against the test working directory. Every file there is
        // copied, and only config.json is edited.
        for (File f : new File("stubs/server").listFiles()) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            if (f.getName().equals("config.json")) {
                // replaceFirst rewrites only the first "latestVersion" string field. With
                // latestVersion "1.1", any quoted value becomes "1.1".
                text = text.replaceFirst("\"latestVersion\": \"[^\"]*\"", "\"latestVersion\": \"" + latestVersion + "\"");
            }
            Files.write(new File(data, f.getName()).toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("backend.data", data.getPath());
        // The server starts before the base URL property is set, because url() comes from the
        // running server. Both properties are in place before the activity is built.
        backend = BackendServer.start(0);
        System.setProperty(AppModule.BASE_URL_PROPERTY, backend.url());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 seconds), idling the main looper after each
     * sleep. It returns silently on timeout, so the caller's assertion reports the failure.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Counts every fragment held by the manager that is an instance of type, hidden ones included.
     */
    private static long count(MainActivity main, Class<?> type) {
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }

    @Test
    public void aSecondBackWithinTwoSecondsMovesTheTaskBack() throws IOException {
        MainActivity main = launch("1.0");
        // The first back only shows the press_again_exit toast and does not move the task. The
        // second, made at once, does.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void tabsKeepOneInstancePerFragment() throws IOException {
        MainActivity main = launch("1.0");
        // The reference is kept so the final check can tell whether home was reused or recreated
        // after switching from home to my work, back, and again.
        Fragment home = main.homeFragment;
        main.findViewById(R.id.rl_tab_my_work).performClick();
        main.findViewById(R.id.rl_tab_home).performClick();
        main.findViewById(R.id.rl_tab_my_work).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(main, HomeFragment.class));
        assertEquals(1, count(main, WorkAudioFragment.class));
        assertTrue(home == main.homeFragment && main.currentFragment == main.myWorkFragment);
        // The home tab stays in the manager but hidden, and its label loses its background once
        // another tab is current.
        assertTrue(home.isHidden());
        assertNull(main.findViewById(R.id.tv_tab_home).getBackground());
    }

    @Test
    public void myWorkWithoutStorageAccessShowsTheDialogAndKeepsHome() throws IOException {
        // Denied before launch. launch's own grant only adds the volume again and leaves the
        // errored app-op in place.
        StorageAccess.deny();
        MainActivity main = launch("1.0");
        main.findViewById(R.id.rl_tab_my_work).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("CommonMsgDialog"));
        // The tab stays on home and no work fragment is ever added.
        assertEquals(R.id.rl_tab_home, main.currentTabId);
        assertEquals(0, count(main, WorkAudioFragment.class));
    }

    @Test
    public void aboutAndHelpOpenTheirPages() throws IOException {
        MainActivity main = launch("1.0");
        main.findViewById(R.id.tv_about).performClick();
        assertEquals(AboutMixActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_use_help).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://help.example/vocal/helpcenter_en.html", help.getStringExtra("web_url_key"));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() throws Exception {
        // With the server reporting 1.1, the dialog comes from an asynchronous check, so it is
        // polled for.
        MainActivity main = launch("1.1");
        await(() -> main.getSupportFragmentManager().findFragmentByTag("CommonMsgDialog") != null);
        MessageDialog dialog = (MessageDialog) main.getSupportFragmentManager().findFragmentByTag("CommonMsgDialog");
        assertEquals(main.getString(R.string.confirm), dialog.negativeButton.getText().toString());
    }

    @Test
    public void theSameVersionShowsNoUpdateDialog() throws Exception {
        MainActivity main = launch("1.0");
        // Absence can only be shown after waiting, so a fixed 1 second sleep and a looper idle
        // give the check time to finish first.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("CommonMsgDialog"));
    }

    @Test
    public void logoutRunsThroughTheTitleDialog() throws IOException {
        // The user name is set before launch so the screen starts logged in.
        AudioApplication.instance.getComponent().provideCore().setUserName("Ann");
        MainActivity main = launch("1.0");
        main.findViewById(R.id.btn_login_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first click only opens the confirmation dialog, so the name is still kept at this
        // point.
        assertEquals("Ann", AudioApplication.instance.getComponent().provideCore().getUserName());
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("CommonTitleDialog");
        dialog.getDialog().findViewById(R.id.P1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After P1 is clicked in the dialog, the name is an empty string and the label shows
        // not_logged_in.
        assertEquals("", AudioApplication.instance.getComponent().provideCore().getUserName());
        assertEquals(main.getString(R.string.not_logged_in), ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
