package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.settings.SwitchTeenagerActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.TeenagerPasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserUtils;

/** Job 84: teen mode on with a password from the settings row, off again (a wrong password when extending: TeenTimeLimitTest). */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aPasswordTurnsTeenModeOnAndOff() throws Exception {
        RecyclerView settings = MineTab.openSettings();
        TeenagerPasswordActivity on = switchWithPassword(settings, "1234");
        await(on::isFinishing);
        assertTrue(UserUtils.INSTANCE.isTeenagerMode());

        TeenagerPasswordActivity off = switchWithPassword(settings, "1234");
        await(off::isFinishing);
        assertFalse(UserUtils.INSTANCE.isTeenagerMode());
    }

    /** The settings row opens the teen-mode page, whose button opens the password page, which gets the password. */
    private static TeenagerPasswordActivity switchWithPassword(RecyclerView settings, String password) throws Exception {
        MineTab.tapRow(settings, "青少年模式");
        SwitchTeenagerActivity page = MineTab.follow(SwitchTeenagerActivity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        Finger.tap(root.getChildAt(1));
        TeenagerPasswordActivity activity = MineTab.follow(TeenagerPasswordActivity.class);
        activity.getBinding().etPassword.setText(password);
        Finger.tap(activity.getBinding().confirmButton);
        return activity;
    }
}
