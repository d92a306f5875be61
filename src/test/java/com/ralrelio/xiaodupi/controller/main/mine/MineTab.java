package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.Finger.tap;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.mine.settings.SettingsActivityNew;
import com.ralrelio.xiaodupi.controller.main.school.SchoolScreens;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

/** What the mine tests do as a user does: log in, open the mine tab, tap, follow the page that opens. */
final class MineTab {
    private MineTab() {
    }

    /** Logs in and opens the main screen's mine tab; returns the own page's view. */
    static MineItemSelfView open() throws InterruptedException {
        Finger.forgetClicks();
        return open(TestServer.logIn());
    }

    /** Opens the main screen that a login started (its intent) and taps its mine tab; returns the own page's view. */
    static MineItemSelfView open(Intent next) {
        TabActivity main = Robolectric.buildActivity(TabActivity.class, next).setup().get();
        tap(main.findViewById(ViewIds2.tab_btn_mine));
        return main.findViewById(ViewIds2.mine_base_view);
    }

    /** Opens the page of the given class that the app started (by a tap or a route), as Android would. */
    static <T extends Activity> T follow(Class<T> type) {
        T activity = Robolectric.buildActivity(type, started(type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent of the next page of the given class that the app started, or null. */
    static Intent started(Class<?> type) {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter starts a page from its interceptors' thread through the main looper: it is waited for (at most 5 s).
        for (int i = 0; i < 100; i++) {
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    return intent;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    /** The row of a list at a position, once the list is laid out on the screen. */
    static View row(RecyclerView list, int position) {
        return FriendSteps.row(list, position);
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Logs in and opens the settings list as a user does: the mine tab, then the own avatar; returns the list. */
    static RecyclerView openSettings() throws InterruptedException {
        return openSettings(open());
    }

    static RecyclerView openSettings(MineItemSelfView self) {
        tap(self.getMBinding().topInfoLayout.avatar);
        SettingsActivityNew settings = follow(SettingsActivityNew.class);
        return PhotoTestSupport.findAll(settings.getWindow().getDecorView(), RecyclerView.class).get(0);
    }

    /** Taps the clickable part of the row that shows this text. */
    static void tapRow(RecyclerView list, String text) {
        View view = rowWith(list, text);
        assertNotNull("no row " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        Finger.tap(view);
    }

    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = FriendSteps.row(list, i);
            for (TextView label : row == null ? List.<TextView>of() : PhotoTestSupport.findAll(row, TextView.class)) {
                if (label.getText().toString().equals(text)) {
                    return label;
                }
            }
        }
        return null;
    }
}
