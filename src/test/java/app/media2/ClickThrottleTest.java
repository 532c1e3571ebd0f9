/*
 * Checks the static fast-click checks: a repeat on the same id counts as fast, a different id does
 * not, and the no-id and interval variants start fresh.
 */
package app.media2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClickThrottleTest {

    @Test
    public void secondClickOnSameViewIsFastAndAnotherViewResetsTheTimer() {
        assertFalse(ClickThrottle.isFastClickById(1));
        assertTrue(ClickThrottle.isFastClickById(1));
        assertFalse(ClickThrottle.isFastClickById(2));
        assertFalse(ClickThrottle.isFastClick());
        assertTrue(ClickThrottle.isFastClick());
        assertFalse(ClickThrottle.isFastClickWithInterval(0, 3));
    }
}
