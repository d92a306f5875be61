/*
 * Tests account deletion through the two pages of DeleteAccountActivity, using LoginTestCase's
 * login, screen starts and test server. page finds the page now shown by going from the fragment
 * in flContainer to its child manager's primary navigation fragment. The first test goes from
 * account security through the phone code and the password to the confirm page, then checks that
 * the login screen starts on a cleared task, the account is gone from the store and the auth key
 * is empty. The second test enters a wrong code and checks that the password field stays hidden
 * and the page does not change.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.login.LoginTestCase;
import com.ralrelio.login.activity.DefaultLoginActivity;
import com.ralrelio.xiaodupi.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import unnamed.DeleteAccountVerifyBinding;
import unnamed.PrefsUtil;
import unnamed.R;

/** Deleting the account: account security, the phone's code, the password, then the confirm page. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest extends LoginTestCase {
    /**
     * Called again after each step, because navigating changes which fragment is the primary one.
     */
    private static Fragment page(DeleteAccountActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.flContainer)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theCodeAndThePasswordThenConfirmDeleteTheAccountAndLogOut() throws InterruptedException {
        Store.Account account = logInAs("13600000021");
        AccountSecurityActivity security = open("/chs/AccountSecurity", AccountSecurityActivity.class);
        RecyclerView rows = security.getBinding().rvList;
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this the lookup of row 0 would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 1200);
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        DeleteAccountActivity screen = started(nextStarted(), DeleteAccountActivity.class);

        DeleteAccountVerifyBinding verify = ((DeleteAccountVerifyFragment) page(screen)).getMBinding();
        assertEquals(account.phone, verify.tvPhone.getText().toString());
        tap(verify.dpbSendCaptcha);
        // The server records the code it sent under the phone number; the test waits for it and
        // reads it from there.
        await(() -> server.store.captchas.containsKey(account.phone));
        String code = server.store.captchas.get(account.phone);
        // The field first gets a five-character prefix and then the whole code, so its text goes
        // from an incomplete code to a complete one, as it would when typed.
        verify.etCaptcha.setText(code.substring(0, 5));
        verify.etCaptcha.setText(code);
        // A password is set: it is asked for too.
        await(() -> verify.clPassword.getVisibility() == View.VISIBLE);
        verify.etPassword.setText(PASSWORD);
        tap(verify.btnConfirm);
        await(() -> page(screen) instanceof DeleteAccountConfirmFragment);

        RecyclerView items = ((DeleteAccountConfirmFragment) page(screen)).getMBinding().rvItems;
        // The lookups below need the rows to be loaded and laid out; the 600×2000 layout gives the
        // rows views, including the confirm button.
        await(() -> items.getAdapter().getItemCount() > 1);
        items.measure(0, 0);
        items.layout(0, 0, 600, 2000);
        // The first row's tvCount shows the account's uid.
        TextView uid = items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCount);
        assertEquals(account.uid, uid.getText().toString());
        tap(items.findViewById(R.id.btnConfirm));

        Intent login = nextStarted();
        assertEquals(DefaultLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(server.store.byUid(account.uid));
        assertEquals("", PrefsUtil.get("auth_Key", ""));
    }

    @Test
    public void aWrongCodeGoesNoFurther() throws InterruptedException {
        Store.Account account = logInAs("13600000022");
        DeleteAccountActivity screen = open("/chs/DeleteAccount", DeleteAccountActivity.class);
        DeleteAccountVerifyBinding verify = ((DeleteAccountVerifyFragment) page(screen)).getMBinding();
        tap(verify.dpbSendCaptcha);
        await(() -> server.store.captchas.containsKey(account.phone));
        // Chooses a code that surely differs from the one sent: "111111" if the server sent
        // "000000", otherwise "000000".
        verify.etCaptcha.setText("000000".equals(server.store.captchas.get(account.phone)) ? "111111" : "000000");
        // Half a second of real time and an idle main looper let any reply run before the checks
        // that nothing moved on.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, verify.clPassword.getVisibility());
        assertTrue(page(screen) instanceof DeleteAccountVerifyFragment);
    }
}
