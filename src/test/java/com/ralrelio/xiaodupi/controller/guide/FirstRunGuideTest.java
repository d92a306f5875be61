package com.ralrelio.xiaodupi.controller.guide;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.ralrelio.login.LoginTestCase;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.view.Award.CommonAwardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 3: a new user's first login asks for a gender, then shows the novice gift and its awards. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunGuideTest extends LoginTestCase {

    @Test
    public void aNewUserPicksAGenderAndGetsTheNoviceGift() throws InterruptedException {
        String phone = "13700000009";
        Intent main = registerBySms(phone);
        assertEquals(TabActivity.class.getName(), main.getComponent().getClassName());

        ActivityController<TabActivity> tabs = Robolectric.buildActivity(TabActivity.class, main).setup();
        SelectGenderGuideActivity gender = started(nextStarted(), SelectGenderGuideActivity.class);
        tap(gender.getMBinding().btnGirl);
        tap(gender.getMBinding().btnChangeGender);
        await(gender::isFinishing);
        assertTrue(gender.isFinishing());
        // The pick reached the server, whose init data carries it from now on.
        assertEquals(2, server.store.byPhone(phone).gender);

        tabs.pause().resume();
        Intent giftIntent = nextStarted();
        NoviceGiftActivity gift = started(giftIntent, NoviceGiftActivity.class);
        assertEquals("币币×100", gift.getMBinding().subTitle.getText().toString());
        tap(gift.getMBinding().btnConfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(gift).getResultCode());

        shadowOf(tabs.get()).receiveResult(giftIntent, Activity.RESULT_OK, null);
        await(() -> tabs.get().getSupportFragmentManager().findFragmentByTag("CommonAwardDialog") != null);
        DialogFragment awards = (DialogFragment) tabs.get().getSupportFragmentManager().findFragmentByTag("CommonAwardDialog");
        assertNotNull(awards);
        assertTrue(awards instanceof CommonAwardDialog);
    }
}
