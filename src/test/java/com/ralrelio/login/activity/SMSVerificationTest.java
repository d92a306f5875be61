/*
 * Reaches the SMS screen the way a user does, from the password login's register button. It checks
 * the result in server.store: a new account whose authKey ends up in the prefs, or no account
 * after bad input. Codes the server sends are read from server.store.captchas, keyed by phone.
 */
package com.ralrelio.login.activity;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ralrelio.login.LoginTestCase;
import com.ralrelio.login.R;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Registering, or logging in, by an SMS code, from the password login's "register". */
@RunWith(RobolectricTestRunner.class)
public class SMSVerificationTest extends LoginTestCase {
    private static SMSVerificationActivity openFromRegister() {
        PasswordLoginActivity password = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        tap(password.getMBinding().btnRegister);
        // The register tap only records an Intent, so the SMS activity is built from it and set up
        // here.
        Intent next = shadowOf(password).getNextStartedActivity();
        return Robolectric.buildActivity(SMSVerificationActivity.class, next).setup().get();
    }

    @Test
    public void aNewNumberRegistersByItsCodeAndOpensTheMainScreen() throws InterruptedException {
        String phone = "13700000003";
        assertEquals(TabActivity.class.getName(), registerBySms(phone).getComponent().getClassName());
        Store.Account registered = server.store.byPhone(phone);
        assertNotNull(registered);
        // The prefs key must be the newly registered account's key, which shows the registration
        // also logged in.
        assertEquals(registered.authKey, unnamed.PrefsUtil.get("auth_Key", ""));
    }

    @Test
    public void aShortNumberAnEmptyCodeOrAWrongCodeLogsNobodyIn() throws InterruptedException {
        SMSVerificationActivity sms = openFromRegister();
        EditText phone = sms.findViewById(R.id.etPhoneNumber);
        EditText code = sms.findViewById(R.id.etVerificationCode);
        // Seven digits is too short, so sending is refused with a toast before any request.
        phone.setText("1370000");
        tap(sms.findViewById(R.id.btnSendMessage));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13700000004");
        tap(sms.findViewById(R.id.btnConfirm));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // The test waits until the server has kept a code for this number, then types one sure to
        // differ from it. For example, if "482913" is kept, "000000" is typed; only a kept
        // "000000" makes it type "111111".
        tap(sms.findViewById(R.id.btnSendMessage));
        await(() -> server.store.captchas.containsKey("13700000004"));
        code.setText("000000".equals(server.store.captchas.get("13700000004")) ? "111111" : "000000");
        tap(sms.findViewById(R.id.btnConfirm));
        // The wrong-code toast comes only with the server's answer, so the test waits for its
        // text.
        await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No account may exist for the number after the refused code.
        assertNull(server.store.byPhone("13700000004"));
    }
}
