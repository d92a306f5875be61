package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.login.activity.BindPhoneActivity;
import com.ralrelio.login.activity.DefaultLoginActivity;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.mine.settings.SettingsActivityNew;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import unnamed.PrefsUtil;

/** Job 83: the settings list, opened from the own page's avatar; its rows lead to the account pages (job 14), and its last row logs out (job 16). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void clearingTheCacheAsksFirstAndTheRowsOpenTheAccountPages() throws Exception {
        MineItemSelfView self = MineTab.open();
        MineTab.tap(self.getMBinding().topInfoLayout.avatar);
        SettingsActivityNew settings = MineTab.follow(SettingsActivityNew.class);
        RecyclerView list = find(settings.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull(list);

        tapRow(list, "清理");
        FriendSteps.confirm();
        await(() -> rowWith(list, "0MB") != null);
        assertNotNull(rowWith(list, "0MB"));

        tapRow(list, "手机号");
        assertNotNull(MineTab.started(BindPhoneActivity.class));

        Store.Account account = TestServer.start().store.byPhone("13800000000");
        assertFalse(account.authKey.isEmpty());
        tapRow(list, "退出登录");
        FriendSteps.confirm();
        Intent login = MineTab.started(DefaultLoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        await(() -> account.authKey.isEmpty());
        assertEquals("", PrefsUtil.get("auth_Key", ""));
    }

    /** Taps the clickable part of the row that shows this text. */
    private static void tapRow(RecyclerView list, String text) {
        View view = rowWith(list, text);
        assertNotNull("no row " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        MineTab.tap(view);
    }

    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = FriendSteps.row(list, i);
            View label = row == null ? null : label(row, text);
            if (label != null) {
                return label;
            }
        }
        return null;
    }

    private static View label(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = label(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
