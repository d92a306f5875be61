package com.ralrelio.login.activity;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralrelio.login.LoginTestCase;
import com.ralrelio.login.databinding.ActivitySecurityVerificationBinding;
import com.ralrelio.login.databinding.ActivityUpdatePasswordBinding;
import com.ralrelio.xiaodupi.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

import server.Store;

/** Setting or changing the password: the password page, the phone's code, then the new password twice, which then logs in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdatePasswordTest extends LoginTestCase {
    @Test
    public void thePhonesCodeThenTheSamePasswordTwiceChangeThePassword() throws Exception {
        Store.Account account = logInAs("13600000011");
        CheckPasswordActivity check = open("/moduleLogin/checkPasswordActivity", CheckPasswordActivity.class);
        assertEquals("修改密码", check.getMBinding().btnSetPassword.textView.getText().toString());
        tap(check.getMBinding().btnSetPassword);

        SecurityVerificationActivity security = started(nextStarted(), SecurityVerificationActivity.class);
        ActivitySecurityVerificationBinding verify = security.getMBinding();
        AppStart.save(security, "security-verification");
        // The code box has room to type in, beside the send button; "返回" keeps to the left of the title.
        assertTrue(verify.etVerificationCode.getWidth() > verify.btnSendMessage.getWidth());
        assertTrue(verify.btnSendMessage.getLeft() >= verify.etVerificationCode.getRight());
        View title = ((android.view.ViewGroup) verify.btnBack.getParent()).getChildAt(1);
        assertTrue(verify.btnBack.getRight() <= title.getLeft());
        assertEquals(account.phone, verify.etPhoneNumber.getText().toString());
        // a digit typed and erased before any code was sent submits nothing
        verify.etVerificationCode.setText("1");
        verify.etVerificationCode.setText("");
        tap(verify.btnSendMessage);
        // the code is typed once the app has the answer that gives its length
        await(() -> server.store.captchas.containsKey(account.phone) && "已发送验证码至".contentEquals(verify.tvSendTip.getText()));
        verify.etVerificationCode.setText(server.store.captchas.get(account.phone));

        UpdatePasswordActivity update = started(nextStarted(), UpdatePasswordActivity.class);
        ActivityUpdatePasswordBinding binding = update.getMBinding();
        binding.etPassword.setText("abc");
        binding.etPasswordConfirm.setText("abc");
        tap(binding.btnConfirm);
        assertEquals("密码长度不能少于8位", ShadowToast.getTextOfLatestToast());
        binding.etPassword.setText("ab@cd 12#");
        binding.etPasswordConfirm.setText("ab@cd 12$");
        tap(binding.btnConfirm);
        assertEquals("两次输入密码不一样", ShadowToast.getTextOfLatestToast());
        assertEquals(Store.md5(PASSWORD), account.password);

        binding.etPasswordConfirm.setText("ab@cd 12#");
        tap(binding.btnConfirm);
        await(update::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Store.md5("ab@cd 12#"), account.password);
        assertTrue(check.isFinishing());

        // The new password, with its @, space and #, logs in.
        TestServer.typeLogin(account.phone, "ab@cd 12#");
        Intent next = nextStarted();
        while (next != null && !TabActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = nextStarted();
        }
        assertNotNull(next);
    }
}
