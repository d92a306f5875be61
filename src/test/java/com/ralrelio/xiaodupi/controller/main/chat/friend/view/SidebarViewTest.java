package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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
        sidebar.setSideData(Arrays.asList("*", "A", "B", "C"));
        sidebar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        sidebar.layout(0, 0, 480, 800);
        List<String> picked = new ArrayList<>();
        sidebar.setOnSidebarViewListener((index, title) -> picked.add(index + title));

        int itemHeight = sidebar.sidebarLayout.getChildAt(0).getMeasuredHeight();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, itemHeight * 2.5f, 0);
        sidebar.onTouch(sidebar.sidebarLayout, down);

        assertEquals(Arrays.asList("2B"), picked);
        assertEquals("B", sidebar.titleText.getText().toString());
        assertEquals(View.VISIBLE, sidebar.titleText.getVisibility());
        SidebarItemView b = (SidebarItemView) sidebar.sidebarLayout.getChildAt(2);
        assertEquals(View.VISIBLE, b.selectedView.getVisibility());
        assertEquals(View.GONE, ((SidebarItemView) sidebar.sidebarLayout.getChildAt(1)).selectedView.getVisibility());
    }
}
