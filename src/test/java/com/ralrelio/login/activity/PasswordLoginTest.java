/*
 * Drives the password login screen through its views against the test server and judges each
 * outcome by what the app shows or stores. TestServer.typeLogin fills in phone and password and
 * returns that screen's binding. await then holds the test until the visible result appears, such
 * as tvError shown, a dialog, a started Intent or an auth key in PrefsUtil. Accounts are created
 * or changed in server.store before typing, so the server's answers follow that shared store.
 * Robolectric only records started screens, so each one the test needs is built from its Intent.
 */
package com.ralrelio.login.activity;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.login.LoginTestCase;
import com.ralrelio.login.R;
import com.ralrelio.login.databinding.ActivityPasswordLoginBinding;
import com.ralrelio.login.view.LoginFailedDialog;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import unnamed.PrefsUtil;

/**
 * Phone and password login against the stand-in server, and the splash of the next start with the login stored; a
 * refused login: the agreement unticked, an unregistered number, too many wrong passwords.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest extends LoginTestCase {
    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneOpensTheMainScreen() throws InterruptedException {
        ActivityPasswordLoginBinding refused = TestServer.typeLogin("13800000000", "wrong-password");
        // A refused password shows up as tvError turning visible, not as a dialog. The assertion
        // after await repeats the condition rather than relying on the wait alone.
        await(() -> refused.tvError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, refused.tvError.getVisibility());

        Intent next = TestServer.logIn();
        assertNotNull(next);
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());

        // Building TabActivity from the login's own Intent and then idling the main looper runs
        // its queued start-up work. The main screen must still not be finishing afterwards.
        TabActivity main = Robolectric.buildActivity(TabActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }

    @Test
    public void aNicknameAndPasswordArriveAsTyped() throws InterruptedException {
        // The two accounts share a password and their nicknames differ only by a space versus a
        // plus. A '+' sent unescaped in a form-encoded body decodes as a space, so a wrongly
        // encoded login would reach the spaced account.
        Store.Account spaced = server.store.newAccount("13700000003");
        spaced.nickname = "小白 兔";
        spaced.password = Store.md5("ab@cd 12#");
        Store.Account plus = server.store.newAccount("13700000004");
        plus.nickname = "小白+兔";
        plus.password = Store.md5("ab@cd 12#");

        ActivityPasswordLoginBinding login = TestServer.typeLogin("小白+兔", "ab@cd 12#");
        // The wait ends on either outcome, a refusal or a stored key, so a wrong match fails at
        // the assertions instead of waiting.
        await(() -> login.tvError.getVisibility() == View.VISIBLE || !PrefsUtil.get("auth_Key", "").isEmpty());
        // The stored key must be the plus account's, and the spaced account must have been given
        // none.
        assertEquals(plus.authKey, PrefsUtil.get("auth_Key", ""));
        assertEquals("", spaced.authKey);
    }

    @Test
    public void confirmShowsOnlyWithBothFields() {
        ActivityPasswordLoginBinding binding =
                Robolectric.buildActivity(PasswordLoginActivity.class).setup().get().getMBinding();
        binding.etPhoneNumber.setText("13800000000");
        // With only the phone filled, the button is INVISIBLE rather than GONE, so it keeps its
        // place in the layout.
        assertEquals(View.INVISIBLE, binding.btnConfirm.getVisibility());
        binding.etPassword.setText("1");
        assertEquals(View.VISIBLE, binding.btnConfirm.getVisibility());
        binding.etPhoneNumber.setText("");
        assertEquals(View.INVISIBLE, binding.btnConfirm.getVisibility());
    }

    @Test
    public void anUntickedAgreementSendsNothing() throws InterruptedException {
        ActivityPasswordLoginBinding binding =
                Robolectric.buildActivity(PasswordLoginActivity.class).setup().get().getMBinding();
        binding.etPhoneNumber.setText("13800000000");
        binding.etPassword.setText("wrong-password");
        // Unticking the agreement must stop the login before any request, leaving only the toast.
        binding.btnProtocol.setSelected(false);
        tap(binding.btnConfirm);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.disagree_privacy_protocol_tip),
                ShadowToast.getTextOfLatestToast());
        // The sleep and the idle give any answer that was sent time to arrive. Without them, a
        // late refusal turning tvError visible would go unseen.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.tvError.getVisibility());
    }

    @Test
    public void anUnregisteredNumberIsOfferedTheSmsCode() throws InterruptedException {
        // No account is created for this number here. The server's answer brings up a
        // CommonDialog, and its dpbConfirm leads to SMS verification with the number passed on.
        TestServer.typeLogin("13700000001", "12345678");
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dpbConfirm));
        Intent sms = nextStarted();
        assertEquals(SMSVerificationActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("13700000001", sms.getStringExtra("PhoneNumber"));
    }

    @Test
    public void wrongPasswordsInARowForceTheSmsCode() throws InterruptedException {
        String phone = server.store.newAccount("13700000002").phone;
        // The store keeps passwords as Store.md5 of the plain text, so the right password for this
        // account is 12345678.
        server.store.byPhone(phone).password = Store.md5("12345678");
        for (int i = 0; i < 3; i++) {
            // Each typeLogin returns a new binding, and that one is the binding awaited. All three
            // refusals must show the same error text.
            ActivityPasswordLoginBinding refused = TestServer.typeLogin(phone, "wrong-password");
            await(() -> refused.tvError.getVisibility() == View.VISIBLE);
            assertEquals("账号或密码错误", refused.tvError.getText().toString());
        }
        // Now even the right password must go through the SMS code.
        TestServer.typeLogin(phone, "12345678");
        // After three wrong tries the right password gets a LoginFailedDialog, unlike the
        // CommonDialog an unregistered number gets. Its confirm leads to SMS verification for the
        // same phone.
        await(() -> ShadowDialog.getLatestDialog() instanceof LoginFailedDialog);
        LoginFailedDialog failed = (LoginFailedDialog) ShadowDialog.getLatestDialog();
        assertEquals("密码错误次数过多，请使用验证码登录", failed.getBinding().tvContent.getText().toString());
        tap(failed.getBinding().btnConfirm);
        Intent sms = nextStarted();
        assertEquals(SMSVerificationActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals(phone, sms.getStringExtra("PhoneNumber"));
    }
}
