/*
 * Tests teen mode's daily time limit and its disabled time windows. In the first test the stored
 * profile turns teen mode on with the guardian's password "1234" and gives a daily time of zero
 * seconds. Opening the main screen then starts the time-out notice, and its button leads to the
 * password page. There a wrong password shows an error and the page stays. limit builds the
 * teenager_limit data, and window builds one disabled window. The second test turns the same data
 * into a TeenagerLimit and checks checkTimeQuantum against windows set around the current time or
 * after it. started polls for a given screen among the started activities.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.LoginTestCase;
import com.ralrelio.xiaodupi.AppStart;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.controller.ShellScreens;
import com.ralrelio.xiaodupi.model.teenagerMode.TeenagerLimit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Store;
import unnamed.JsonParser;
import unnamed.TeenModeUtils;
import unnamed.TimeFormatter;
import unnamed.TimeProvider;
import unnamed.ViewIds;

/** In teen mode a day's time used up shows teen mode's notice, whose button asks for the guardian's password (a wrong one does not extend the day). */
@RunWith(RobolectricTestRunner.class)
public class TeenTimeLimitTest extends LoginTestCase {
    /**
     * Formats the windows' bounds and parses the app's own formatted time, so both sides compare
     * hours and minutes only.
     */
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * The same map is put in the server store as data and, in the second test, turned into JSON
     * and parsed into a TeenagerLimit.
     */
    private static Map<String, Object> limit(int seconds, List<Object> disabled) {
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("daily_use_time", seconds);
        limit.put("daily_use_message", "今天的时间用完了");
        limit.put("startup_message", "");
        limit.put("disable_list", disabled);
        return limit;
    }

    /** The next screen that the app started, skipping others. */
    private static Intent started(Class<?> screen) throws InterruptedException {
        // The lambda cannot assign a local variable, so the intent it finds is kept in a
        // one-element array.
        Intent[] next = new Intent[1];
        await(() -> {
            // Each poll moves the main looper's clock on one second so delayed work runs, then
            // empties the queue of started activities. The intents of other screens are taken and
            // dropped, and if none matches, await polls again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            while ((next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next[0].getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void aDayUsedUpAsksForTheGuardiansPasswordAndAWrongOneDoesNotExtendIt() throws Exception {
        String uid = server.store.byPhone(Store.DEMO_PHONE).uid;
        // computeIfAbsent makes the profile map if the store has none, so the teen-mode fields
        // land in the map the store keeps.
        Map<String, Object> profile = (Map<String, Object>) server.store.kept.computeIfAbsent("mine.profile." + uid, k -> new LinkedHashMap<String, Object>());
        profile.put("is_teenager_mode", 1);
        profile.put("teen_password", "1234");
        // A daily time of 0 means the day is used up as soon as the main screen opens; the empty
        // list gives no disabled windows.
        server.store.kept.put("teenager_limit", limit(0, new ArrayList<>()));

        ShellScreens.openMainScreen();
        Intent notice = started(TeenModeDialogActivity.class);
        // The default false makes a missing extra fail the check.
        assertTrue(notice.getBooleanExtra("is_time_out", false));
        // The notice is built from the intent the app started, so it sees the same extras.
        TeenModeDialogActivity page = Robolectric.buildActivity(TeenModeDialogActivity.class, notice).setup().get();
        assertEquals("今天的时间用完了", ((TextView) page.findViewById(ViewIds.tvContent)).getText().toString());
        // The button shows one word: its label lies on it, and it has none of its own.
        ScaleButton confirm = page.findViewById(ViewIds.btnConfirm);
        TextView label = page.findViewById(ViewIds.tvButton);
        assertEquals("", confirm.getText().toString());
        assertEquals("输入监护密码", label.getText().toString());
        assertEquals(confirm.getWidth(), label.getWidth());
        assertEquals(confirm.getHeight(), label.getHeight());
        AppStart.save(page, "teen-time-up");

        tap(confirm);
        Intent password = started(TeenagerPasswordActivity.class);
        // The default here is true, so the extra must be present and false: the page opens to
        // extend the day, not to close teen mode.
        assertFalse(password.getBooleanExtra("isCloseMode", true));
        TeenagerPasswordActivity extend = started(password, TeenagerPasswordActivity.class);
        // "9999" is not the stored password "1234".
        extend.getBinding().etPassword.setText("9999");
        tap(extend.getBinding().confirmButton);
        await(() -> "密码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
        assertFalse(extend.isFinishing());
    }

    private static Map<String, Object> window(LocalTime begin, LocalTime end) {
        Map<String, Object> window = new LinkedHashMap<>();
        window.put("begin_time", begin.format(HH_MM));
        window.put("end_time", end.format(HH_MM));
        window.put("message", "休息时间");
        return window;
    }

    @Test
    public void onlyATimeInsideADisabledWindowStopsTheDay() {
        // Parsing with HH_MM requires formatTime to give "HH:mm" text; now is the app's own
        // current time to the minute.
        LocalTime now = LocalTime.parse(TimeFormatter.formatTime(new Date(TimeProvider.getCurrentTime())), HH_MM);
        for (boolean inside : new boolean[] {true, false}) {
            // With now at 10:30, the inside window runs 10:29–10:31 and the outside window
            // 10:32–10:33.
            Map<String, Object> window = inside ? window(now.minusMinutes(1), now.plusMinutes(1))
                    : window(now.plusMinutes(2), now.plusMinutes(3));
            // The round trip through JSONObject and JsonParser builds the limit as it would be
            // from the server's data; the 2400 seconds plays no part in the window check.
            TeenModeUtils.INSTANCE.setTeenagerLimit(JsonParser.getInstance().fromJson(
                    new JSONObject(limit(2400, Collections.singletonList(window))).toString(), TeenagerLimit.class));
            assertEquals(inside, TeenModeUtils.INSTANCE.checkTimeQuantum());
        }
    }
}
