/*
 * Checks the splash screen with and without storage access. With access, the countdown starts
 * MainActivity exactly once and finishes the screen. Without it, a non-cancelable message dialog
 * appears, and clicking q closes the screen without starting anything.
 */
package com.alredex.vocalremover.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.StorageAccess;
import com.alredex.vocalremover.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withStorageAccessTheCountdownOpensMainOnce() {
        StorageAccess.grant();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No dialog is shown right after setup when access is granted.
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("CommonMsgDialog"));
        // Advancing the main looper clock by one second is enough for the countdown to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second call returning null shows MainActivity was started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutStorageAccessTheDialogShowsAndDeclineCloses() {
        StorageAccess.deny();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("CommonMsgDialog");
        assertFalse(dialog.isCancelable());
        // Clicking q in the dialog must finish the splash, and nothing may be started afterwards.
        dialog.getDialog().findViewById(R.id.q).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
