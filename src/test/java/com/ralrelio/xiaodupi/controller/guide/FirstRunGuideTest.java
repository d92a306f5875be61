package com.ralrelio.xiaodupi.controller.guide;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.LoginTestCase;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.mine.settings.ChangeNicknameActivity;
import com.ralrelio.xiaodupi.view.Award.CommonAwardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.Store;

import unnamed.ViewIds2;

/**
 * A new user's first login asks for a gender, then shows the novice gift, its awards and a rename; an account
 * from the old app is shown what it brought.
 */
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

        // Tapped through its awards, it gives way to the offer of the name given or a rename, which opens the
        // nickname page.
        View screen = awards.requireDialog().findViewById(ViewIds2.viewClick);
        for (int i = 0; i < 20 && awards.getDialog() != null; i++) {
            // each award shows, with the word to tap on, once its picture has come
            await(() -> screen.isShown() || awards.getDialog() == null);
            if (awards.getDialog() != null) {
                tap(screen);
            }
        }
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename instanceof CommonDialog && rename.isShowing());
        assertEquals("去改名", ((ScaleButton) rename.findViewById(ViewIds2.dpbCancel)).getText().toString());
        tap(rename.findViewById(ViewIds2.dpbCancel));
        assertEquals(ChangeNicknameActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anAccountFromTheOldAppIsShownWhatItBrought() throws InterruptedException {
        Store.Account moved = server.store.newAccount("13700000019");
        moved.password = Store.md5(PASSWORD);
        server.store.kept.put("old_account_info:" + moved.uid, Map.of("title", "老账号的资产", "content", List.of(Map.of("芝士条", "120"))));
        TestServer.typeLogin(moved.phone, PASSWORD);

        started(nextStarted(), TabActivity.class);
        SeniorPropertyActivity page = started(nextStarted(), SeniorPropertyActivity.class);
        View coins = FriendSteps.row(page.getBinding().rlContent, 1);
        assertEquals("120", ((TextView) coins.findViewById(R.id.tvContent)).getText().toString());
        // the phone turned: the page is made anew, its info read once already, and still closes
        page = Robolectric.buildActivity(SeniorPropertyActivity.class, page.getIntent()).setup(new Bundle()).get();
        tap(page.getBinding().btnConfirm);
        assertTrue(page.isFinishing());
    }
}
