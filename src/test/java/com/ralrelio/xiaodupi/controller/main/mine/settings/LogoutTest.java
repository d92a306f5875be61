package com.ralrelio.xiaodupi.controller.main.mine.settings;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.ralrelio.login.LoginTestCase;
import com.ralrelio.login.activity.DefaultLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;
import unnamed.PrefsUtil;

/** Logging out: the confirm of the settings' logout dialog ends the session on the server and opens the login. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends LoginTestCase {
    @Test
    public void confirmingTheLogoutEndsTheSessionAndOpensTheLogin() throws InterruptedException {
        Store.Account account = logInAs("13600000031");
        String key = account.authKey;
        assertFalse(key.isEmpty());
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
        dialog.show();

        LogoutDialogConfirm.INSTANCE.onConfirm(dialog);
        Intent login = nextStarted();
        assertEquals(DefaultLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(dialog.isShowing());
        await(() -> account.authKey.isEmpty());
        assertEquals("", account.authKey);
        assertEquals("", PrefsUtil.get("auth_Key", ""));
    }
}
