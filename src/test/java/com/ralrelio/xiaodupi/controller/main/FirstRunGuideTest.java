package com.ralrelio.xiaodupi.controller.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.guide.NoviceGiftActivity;
import com.ralrelio.xiaodupi.controller.guide.SelectGenderGuideActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import unnamed.PrefsUtil;
import unnamed.UserUtils;

/** Job 3: the first-run guides that the main screen opens on resume. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunGuideTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void withNoUserInfoNothingOpens() {
        TabActivity main = Robolectric.buildActivity(TabActivity.class).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
