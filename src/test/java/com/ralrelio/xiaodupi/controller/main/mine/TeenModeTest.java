/*
 * Tests that switch teen mode on and then off from the settings row. Each switch goes through
 * switchWithPassword, which opens the switch page, checks its texts against the mode read from
 * UserUtils, and taps through to the password page. There it types the password and confirms. The
 * two calls share the same UserUtils state, so the first must turn the mode on before the second
 * can turn it off.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.settings.SwitchTeenagerActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.TeenagerPasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.UserUtils;

/** Teen mode on with a password from the settings row, off again (a wrong password when extending: TeenTimeLimitTest). */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPasswordTurnsTeenModeOnAndOff() throws Exception {
        RecyclerView settings = MineTab.openSettings();
        // The mode starts off, so this call turns it on with "1234".
        TeenagerPasswordActivity on = switchWithPassword(settings, "1234");
        // The password page finishes after the switch is accepted; only then is the mode read.
        await(on::isFinishing);
        assertTrue(UserUtils.INSTANCE.isTeenagerMode());

        // Turning the mode off needs the same "1234" that turned it on.
        TeenagerPasswordActivity off = switchWithPassword(settings, "1234");
        await(off::isFinishing);
        assertFalse(UserUtils.INSTANCE.isTeenagerMode());
    }

    /** The settings row opens the teen-mode page, whose button opens the password page, which gets the password. */
    private static TeenagerPasswordActivity switchWithPassword(RecyclerView settings, String password) throws Exception {
        MineTab.tapRow(settings, "青少年模式");
        SwitchTeenagerActivity page = MineTab.follow(SwitchTeenagerActivity.class);
        // The current mode decides which rule text and button label are expected; for example,
        // with the mode on, the button must read "关闭青少年模式".
        boolean on = UserUtils.INSTANCE.isTeenagerMode();
        assertTrue(MineTab.hasText(page.findViewById(R.id.tvTeenagerRule), on ? "青少年模式已开启" : "青少年模式未开启"));
        ScaleButton button = page.findViewById(R.id.btnSwitch);
        assertEquals(on ? "关闭青少年模式" : "开启青少年模式", button.getText().toString());
        // The saved name follows the state, so the on and off pages are kept apart.
        AppStart.save(page, on ? "teen-mode-on" : "teen-mode-off");
        Finger.tap(button);
        // The password page is the next activity the switch button starts.
        TeenagerPasswordActivity activity = MineTab.follow(TeenagerPasswordActivity.class);
        AppStart.save(activity, on ? "teen-password-off" : "teen-password-on");
        activity.getBinding().etPassword.setText(password);
        // The caller waits for the returned activity to finish, because the mode changes only
        // after confirm is handled.
        Finger.tap(activity.getBinding().confirmButton);
        return activity;
    }
}
