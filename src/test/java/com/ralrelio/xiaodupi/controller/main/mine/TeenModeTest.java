package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.settings.SwitchTeenagerActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.TeenagerPasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserUtils;

/** Job 84: teen mode on with a password, a wrong password when extending, off again. */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aPasswordTurnsTeenModeOnAndOffAndAWrongOneDoesNotExtendIt() throws Exception {
        MineTab.open();
        TeenagerPasswordActivity on = switchWithPassword("1234");
        await(on::isFinishing);
        assertTrue(UserUtils.INSTANCE.isTeenagerMode());

        Intent extend = new Intent(RuntimeEnvironment.getApplication(), TeenagerPasswordActivity.class).putExtra("isCloseMode", false);
        TeenagerPasswordActivity wrong = Robolectric.buildActivity(TeenagerPasswordActivity.class, extend).setup().get();
        wrong.getBinding().etPassword.setText("9999");
        MineTab.tap(wrong.getBinding().confirmButton);
        await(() -> "密码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());

        TeenagerPasswordActivity off = switchWithPassword("1234");
        await(off::isFinishing);
        assertFalse(UserUtils.INSTANCE.isTeenagerMode());
    }

    /** From the teen-mode page of the settings: its button opens the password page, which gets the password. */
    private static TeenagerPasswordActivity switchWithPassword(String password) throws Exception {
        SwitchTeenagerActivity page = Robolectric.buildActivity(SwitchTeenagerActivity.class).setup().resume().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        MineTab.tap(root.getChildAt(1));
        TeenagerPasswordActivity activity = MineTab.follow(TeenagerPasswordActivity.class);
        activity.getBinding().etPassword.setText(password);
        MineTab.tap(activity.getBinding().confirmButton);
        return activity;
    }
}
