package com.ralrelio.login.activity;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.ralrelio.login.LoginTestCase;
import com.ralrelio.login.databinding.ActivityBindPhoneBinding;
import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import unnamed.UserUtils;

/** Binding or changing the phone: the old phone's code, then the new phone's code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindPhoneTest extends LoginTestCase {
    /** Sends a code to the phone in the field and waits until the server has sent it and the app has its answer. */
    private static String sendCode(ActivityBindPhoneBinding binding, String phone) throws InterruptedException {
        // Dropping any earlier code makes the await wait for the code of this send.
        server.store.captchas.remove(phone);
        tap(binding.btnSendMessage);
        // The button turns selected only once the app has handled the server's answer, so the code
        // is read after both sides are done.
        await(() -> server.store.captchas.containsKey(phone) && binding.btnSendMessage.isSelected());
        return server.store.captchas.get(phone);
    }

    @Test
    public void theOldPhonesCodeThenTheNewPhonesCodeChangeThePhone() throws Exception {
        Store.Account account = logInAs("13600000001");
        BindPhoneActivity screen = open("/login/BindPhone", BindPhoneActivity.class);
        ActivityBindPhoneBinding binding = screen.getMBinding();
        // The current number is shown with its middle four digits masked.
        assertEquals("136****0001", binding.tvPhoneNumber.getText().toString());

        tap(binding.btnVerify);
        assertEquals("安全验证", binding.tvTitle.getText().toString());
        AppStart.save(screen, "bind-phone");
        // The code box has room to type in, beside the send button.
        assertTrue(binding.etVerificationCode.getWidth() > binding.btnSendMessage.getWidth());
        assertTrue(binding.btnSendMessage.getLeft() >= binding.etVerificationCode.getRight());
        binding.etVerificationCode.setText(sendCode(binding, "13600000001"));
        // The title changing to the phone-number step shows that the old phone's code was
        // accepted.
        await(() -> "手机号码".equals(binding.tvTitle.getText().toString()));

        binding.etPhoneNumber.setText("13600000002");
        binding.etVerificationCode.setText(sendCode(binding, "13600000002"));
        // Finishing the screen marks a completed bind; the toast, the server's account and the
        // local user then all carry the new number.
        await(screen::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13600000002", account.phone);
        assertEquals("13600000002", UserUtils.INSTANCE.getPhone());
    }

    @Test
    public void theCountdownRunsOutAndOffersToSendAgain() throws InterruptedException {
        logInAs("13600000005");
        ActivityBindPhoneBinding binding = open("/login/BindPhone", BindPhoneActivity.class).getMBinding();
        tap(binding.btnVerify);
        sendCode(binding, "13600000005");
        // Simulated time advances a second at a time, up to 2000 seconds, until the countdown
        // deselects the button.
        for (int i = 0; i < 2000 && binding.btnSendMessage.isSelected(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("发送验证码", binding.tvCountDown.getText().toString());
        assertFalse(binding.btnSendMessage.isSelected());
    }

    @Test
    public void aShortNumberStopsTheCountdownAndAnIncompleteCodeOrAnEmptyNumberBindsNothing() throws InterruptedException {
        Store.Account account = logInAs("13600000003");
        ActivityBindPhoneBinding binding = open("/login/BindPhone", BindPhoneActivity.class).getMBinding();
        tap(binding.btnVerify);
        binding.etVerificationCode.setText(sendCode(binding, "13600000003"));
        await(() -> "手机号码".equals(binding.tvTitle.getText().toString()));

        binding.etPhoneNumber.setText("13600000004");
        String code = sendCode(binding, "13600000004");
        // The label ending in "重新发送" shows that the countdown is running for the new number.
        await(() -> binding.tvCountDown.getText().toString().endsWith("重新发送"));
        // Dropping a digit from the number resets the label and deselects the button, ending the
        // countdown.
        binding.etPhoneNumber.setText("1360000000");
        assertEquals("发送验证码", binding.tvCountDown.getText().toString());
        assertFalse(binding.btnSendMessage.isSelected());

        binding.etPhoneNumber.setText("13600000004");
        // A five-character prefix of the code, and then the full code with the number emptied,
        // must not start a bind.
        binding.etVerificationCode.setText(code.substring(0, 5));
        binding.etPhoneNumber.setText("");
        binding.etVerificationCode.setText(code);
        // The sleep and idle give any request that was started time to finish, so the unchanged
        // phone shows that no bind happened.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13600000003", account.phone);
        assertEquals("13600000003", UserUtils.INSTANCE.getPhone());
    }
}
