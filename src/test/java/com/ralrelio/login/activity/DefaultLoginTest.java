/*
 * Drives DefaultLoginActivity through its agreement dialog, its one-key login and its
 * saved-accounts list. The agreement gates the flow: agreeing stores the preference and ticks the
 * protocol box, while refusing finishes the screen and kills the process. While the box is
 * unticked, the other-login and login buttons only show a toast. Each test builds the activity
 * from its own intent.
 */
package com.ralrelio.login.activity;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralrelio.login.LoginTestCase;
import com.ralrelio.login.view.AgreementDialog;
import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import unnamed.AccountUtils;
import unnamed.ActivityDefaultLoginBinding;
import unnamed.PrefsUtil;
import unnamed.R;

/** The login screen: the agreement of the first run, the one-key login and the saved accounts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefaultLoginTest extends LoginTestCase {
    /**
     * Builds the activity through setup(), so it reaches the resumed state before the test taps
     * anything.
     */
    private static DefaultLoginActivity open(Intent intent) {
        return Robolectric.buildActivity(DefaultLoginActivity.class, intent).setup().get();
    }

    @Test
    public void theFirstRunAsksForTheAgreementThenOneKeyLoginFallsBackToTheOtherLogins() throws InterruptedException {
        // The extra asks for the one-key login type; without a number from the carrier the screen
        // falls back to the normal account panel.
        DefaultLoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), DefaultLoginActivity.class)
                .putExtra(DefaultLoginActivity.Constants.getLoginTypeKey(), DefaultLoginActivity.Constants.getOneKeyLoginType()));
        ActivityDefaultLoginBinding binding = (ActivityDefaultLoginBinding) login.getMBinding();
        await(() -> ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("用户协议与隐私政策", ((TextView) agreement.findViewById(R.id.tvTitle)).getText().toString());

        // The flow waits on the agreement.
        assertEquals(View.GONE, binding.clDefaultAccount.getVisibility());
        tap(agreement.findViewById(R.id.btnAgree));
        assertTrue(binding.btnProtocol.isSelected());
        // Agreeing persists the choice under "preferenceLoginAgreeAgreement"; the refusal test
        // checks that this stays false.
        assertTrue(PrefsUtil.get("preferenceLoginAgreeAgreement", false));
        // The carrier gives no number: the normal panel shows.
        await(() -> binding.clDefaultAccount.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.clDefaultAccount.getVisibility());

        // An unticked box blocks the other logins; ticked again, the other login opens.
        tap(binding.btnProtocol);
        tap(binding.btnOtherLogin);
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        // No activity is started while the box is unticked.
        assertNull(shadowOf(login).getNextStartedActivity());
        tap(binding.btnProtocol);
        tap(binding.btnOtherLogin);
        assertEquals(PasswordLoginActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementLeavesTheApp() throws InterruptedException {
        // The intent has no login-type extra here; the agreement still appears on a run with
        // nothing agreed.
        DefaultLoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), DefaultLoginActivity.class));
        await(() -> ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRefuse));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
        // Refusing finishes the activity and kills this process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(PrefsUtil.get("preferenceLoginAgreeAgreement", false));
    }

    @Test
    public void aSavedAccountLogsInAgainWithItsStoredPassword() throws Exception {
        // A second account logs in after the demo one, so both are saved and the second is current
        // when the screen opens.
        Store.Account second = server.store.newAccount("13900000077");
        second.password = Store.md5("87654321");
        TestServer.logIn();
        TestServer.typeLogin(second.phone, "87654321");
        await(() -> second.uid.equals(AccountUtils.INSTANCE.getCurrentUser() == null ? null : AccountUtils.INSTANCE.getCurrentUser().getUid()));
        Store.Account demo = server.store.byPhone(Store.DEMO_PHONE);
        // Activities started by the earlier logins are cleared, so the later await sees only the
        // one this login starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        DefaultLoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), DefaultLoginActivity.class));
        ActivityDefaultLoginBinding binding = (ActivityDefaultLoginBinding) login.getMBinding();
        // The screen opens on the most recent user, the second account.
        assertEquals(second.nickname, binding.tvName.getText().toString());
        // Not yet agreed on this phone: the agreement comes once the server's text is fetched.
        await(() -> ShadowDialog.getLatestDialog() instanceof AgreementDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree));

        // Pick the demo account in the list of saved accounts.
        tap(binding.btnMore);
        assertEquals(View.VISIBLE, binding.clAccountList.getVisibility());
        // The demo account's row is found by its uid in the saved list, since its position there
        // is not fixed.
        int row = AccountUtils.INSTANCE.getAccountList().indexOf(AccountUtils.INSTANCE.getAccountList().stream()
                .filter(u -> demo.uid.equals(u.getUid())).findFirst().get());
        AppStart.save(login, "login-accounts");
        tap(FriendSteps.row(binding.rvAccountList, row).findViewById(R.id.clAccountItem));
        assertEquals(demo.nickname, binding.tvName.getText().toString());

        // Not ticked: no login.
        if (binding.btnProtocol.isSelected()) {
            tap(binding.btnProtocol);
        }
        tap(binding.btnLogin);
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());

        tap(binding.btnProtocol);
        tap(binding.btnLogin);
        // A one-element array carries the intent out of the lambda, which may only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(TabActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(demo.uid, AccountUtils.INSTANCE.getCurrentUser().getUid());
        // Logging in as the demo account stores its auth key in preferences under "auth_Key".
        assertEquals(demo.authKey, PrefsUtil.get("auth_Key", ""));
    }
}
