/*
 * Hosts a NumberSelectView in a bare activity and taps its plus and minus buttons with the fake
 * system clock moved between taps. This shows which gaps the double-click guard lets through and
 * that the count keeps its lower bound. tapAfter idles the main looper, moves the clock, then
 * presses, in that order.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The count picker of a gift or red packet: the double-click guard's window decides which taps count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NumberSelectViewTest {
    private NumberSelectView view;

    private void tapAfter(long millis, boolean increase) {
        // Pending main-thread work from the previous tap runs before the clock moves, so it sees
        // the old time.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        Finger.press(increase ? view.btnIncrease : view.btnDecrease, 0);
    }

    @Before
    public void forgetClicksOfEarlierTests() throws ReflectiveOperationException {
        // The guard's remembered click times are cleared, so the first tap here is not judged
        // against a tap from an earlier test.
        Finger.forgetClicks();
    }

    @Test
    public void aTapWithinTheWindowIsDroppedAndTheCountStaysInItsBounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new NumberSelectView(activity, null, 0);
        activity.setContentView(view);
        assertEquals("1", view.tvSum.getText().toString());
        assertFalse(view.btnDecrease.isEnabled());

        // The view starts at 1. A tap 1000 ms after setup counts, so 1 becomes 2.
        tapAfter(1000, true);
        assertEquals(2, view.getSum());
        // Only 100 ms after the last counted tap, this one is dropped and the count stays 2. The
        // next tap, 600 ms later, counts and gives 3.
        tapAfter(100, true);
        assertEquals(2, view.getSum());
        tapAfter(600, true);
        assertEquals(3, view.getSum());
        assertEquals("3", view.tvSum.getText().toString());

        // Two counted decrements take 3 to 2 to 1. At 1 the minus button is disabled again, as it
        // was at the start.
        tapAfter(600, false);
        tapAfter(600, false);
        assertEquals(1, view.getSum());
        assertFalse(view.btnDecrease.isEnabled());
    }
}
