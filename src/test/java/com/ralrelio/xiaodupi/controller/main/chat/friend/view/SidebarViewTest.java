/*
 * Places a SidebarView in a bare activity with four index entries and sends one ACTION_DOWN
 * through the window at the centre of the third entry. The test then checks the listener's report,
 * the shown title and which entry carries the selection mark.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The friend list's index sidebar, inflated from the generated resources: a touch picks the letter under it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SidebarViewTest {
    @Test
    public void touchSelectsTheLetterUnderIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SidebarView sidebar = new SidebarView(activity);
        activity.setContentView(sidebar);
        // Entries are indexed from 0, so index 2 is "B".
        sidebar.setSideData(Arrays.asList("*", "A", "B", "C"));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> picked = new ArrayList<>();
        sidebar.setOnSidebarViewListener((index, title) -> picked.add(index + title));

        // A finger's touch, through the window, on the third letter.
        View b = sidebar.sidebarLayout.getChildAt(2);
        // The event uses window coordinates at the entry's centre and goes through the decor view,
        // so the sidebar has to find the entry by hit-testing, as it would for a real finger.
        int[] at = new int[2];
        b.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + b.getWidth() / 2f, at[1] + b.getHeight() / 2f, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(down);

        // The listener appends index and title joined together, so 2 and "B" give "2B". A single
        // entry in the list shows that one down event reports once.
        assertEquals(Arrays.asList("2B"), picked);
        assertEquals("B", sidebar.titleText.getText().toString());
        assertEquals(View.VISIBLE, sidebar.titleText.getVisibility());
        assertEquals(View.VISIBLE, ((SidebarItemView) b).selectedView.getVisibility());
        // The entry "A" at index 1 keeps its selection mark GONE, so only the touched entry is
        // marked.
        assertEquals(View.GONE, ((SidebarItemView) sidebar.sidebarLayout.getChildAt(1)).selectedView.getVisibility());
    }
}
