/*
 * Sends commands to the logged-in demo user over the IM link and checks what each one changes in
 * the running app. serverSends looks up the demo account's uid and hands a command type and body
 * to the test server's IM side. body builds the body as an ordered map from key and value pairs.
 * The test opens the main screen, finds the photo feed's adapter, and then waits on each effect in
 * turn: red-dot counts and the tab's dot, the forbidden list, removal of a flagged photo, and the
 * start of the lucky draw screen.
 */
package com.ralrelio.xiaodupi.controller.im.manager;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.ralrelio.login.LoginTestCase;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.ShellScreens;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;
import com.ralrelio.xiaodupi.controller.main.photo.mvvm.PhotoVMFragment;
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.LotteryDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Store;
import unnamed.ForbiddenManager;
import unnamed.PhotoListAdapter;
import unnamed.TaskRedDotManager;

/** Commands that the server sends over the IM link reach XdpPushCommandManager and change what shows and what the app allows. */
@RunWith(RobolectricTestRunner.class)
public class PushCommandTest extends LoginTestCase {

    private static void serverSends(String type, Map<String, Object> body) {
        TestServer.im.command(server.store.byPhone(Store.DEMO_PHONE).uid, type, body);
    }

    private static Map<String, Object> body(String... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            // A value of digits only becomes an Integer, and any other value stays a String. For
            // example, ("type", "personal_message", "add_num", "2") gives
            // {type="personal_message", add_num=2}. An odd number of arguments throws at pairs[i +
            // 1], "-1" does not match, and digits past Integer.MAX_VALUE throw
            // NumberFormatException.
            m.put(pairs[i], pairs[i + 1].matches("\\d+") ? (Object) Integer.parseInt(pairs[i + 1]) : pairs[i + 1]);
        }
        return m;
    }

    @Test
    public void redPointsAForbiddenListIllegalPhotosAndAPromotionReachTheAppWhileAnUnknownIllegalTypeIsOnlyLogged() throws Exception {
        // A photo by the demo user is put on the server first, so that the feed loads it and its
        // removal can be seen later.
        String photo = PhotoDetailActivityTest.post(server.store.byPhone(Store.DEMO_PHONE), "texts", "[\"违规的帖\"]");
        TabActivity main = ShellScreens.openMainScreen().get();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The photo tab is the primary navigation fragment when the main screen opens, and its
        // list's adapter holds the feed's items.
        PhotoListAdapter feed = (PhotoListAdapter) ((PhotoVMFragment) host.getChildFragmentManager().getPrimaryNavigationFragment())
                .getMBinding().rvPhotoList.getAdapter();
        // The wait lets the feed's first load bring in the photo, so its later absence comes from
        // a command.
        await(() -> feed.getData().stream().anyMatch(m -> photo.equals(m.photoId())));
        assertTrue(feed.getData().stream().anyMatch(m -> photo.equals(m.photoId())));
        TaskRedDotManager dots = TaskRedDotManager.getInstance();
        // A system count of 1 makes the combined message centre count before + 2 + 1.
        dots.setCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_SYSTEM, 1);
        // Read here, so the check holds whatever count the login already left.
        int before = dots.getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER);
        serverSends("redPoint", body("type", "personal_message", "add_num", "2"));
        await(() -> dots.getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER) == before + 2);
        // The counts change on the IM thread; the tab's dot follows on the main thread.
        await(() -> main.findViewById(R.id.photoRedDot).getVisibility() == View.VISIBLE);
        assertEquals(before + 2, dots.getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER));
        // The message centre counts the user's and the system's messages together, and the photo tab shows its dot.
        assertEquals(before + 3, dots.getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER));
        assertEquals(View.VISIBLE, main.findViewById(R.id.photoRedDot).getVisibility());

        Map<String, Object> chat = body("type", "chat", "message", "你已被禁言");
        // Put in directly because "-1" would stay a String in body().
        chat.put("time", -1);
        // Its type is video, not photo, so the photo must stay in the feed (checked after the
        // forbidden command).
        serverSends("Xdp.IllegalNotify", body("type", "video", "type_id", photo));
        serverSends("forbidden", Map.of("forbidden_info_list", List.of(chat)));
        // The link hands on commands in order: once the forbidden list's has come, the video's was handled before it.
        await(() -> "你已被禁言".equals(ShadowToast.getTextOfLatestToast()));
        // After the forbidden list arrives, chat is reported as forbidden.
        assertTrue(ForbiddenManager.INSTANCE.checkForbidden("chat", true));
        assertTrue(feed.getData().stream().anyMatch(m -> photo.equals(m.photoId())));
        serverSends("Xdp.IllegalNotify", body("type", "photo", "type_id", photo));
        await(() -> feed.getData().stream().noneMatch(m -> photo.equals(m.photoId())));
        assertTrue(feed.getData().stream().noneMatch(m -> photo.equals(m.photoId())));

        // A lucky draw's promotion opens the draw's activity pool.
        serverSends("Xdp.LuckyDrawPromote", body("finish_time", String.valueOf(System.currentTimeMillis() / 1000 + 3600)));
        Intent[] draw = new Intent[1];
        // Other started activities are drained until LotteryDrawActivity's intent comes up.
        await(() -> (draw[0] = shadowOf(main).getNextStartedActivity()) != null
                && LotteryDrawActivity.class.getName().equals(draw[0].getComponent().getClassName()));
        assertEquals("activity", draw[0].getStringExtra("pool_type"));
    }
}
