package com.ralrelio.xiaodupi.controller.im.manager;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralrelio.login.LoginTestCase;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.ShellScreens;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.model.event.im.IllegalPhotoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Store;
import unnamed.ForbiddenManager;
import unnamed.TaskRedDotManager;

/** Job 91: commands that the server sends over the IM link reach XdpPushCommandManager and change what shows and what the app allows. */
@RunWith(RobolectricTestRunner.class)
public class PushCommandTest extends LoginTestCase {

    private static void serverSends(String type, Map<String, Object> body) {
        TestServer.im.command(server.store.byPhone(Store.DEMO_PHONE).uid, type, body);
    }

    private static Map<String, Object> body(String... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1].matches("\\d+") ? (Object) Integer.parseInt(pairs[i + 1]) : pairs[i + 1]);
        }
        return m;
    }

    /** Hears the app's notice that a photo was found illegal. */
    public static final class IllegalPhotos {
        final List<String> ids = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(IllegalPhotoEvent event) {
            ids.add(event.typeId);
        }
    }

    @Test
    public void redPointsAForbiddenListAndIllegalPhotosReachTheAppWhileAnUnknownIllegalTypeIsOnlyLogged() throws Exception {
        TabActivity main = ShellScreens.openMainScreen().get();
        TaskRedDotManager dots = TaskRedDotManager.getInstance();
        dots.setCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_SYSTEM, 1);
        int before = dots.getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER);
        serverSends("redPoint", body("type", "personal_message", "add_num", "2"));
        await(() -> dots.getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER) == before + 2);
        // The counts change on the IM thread; the tab's dot follows on the main thread.
        await(() -> main.findViewById(R.id.photoRedDot).getVisibility() == View.VISIBLE);
        assertEquals(before + 2, dots.getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER));
        // The message centre counts the user's and the system's messages together, and the photo tab shows its dot.
        assertEquals(before + 3, dots.getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER));
        assertEquals(View.VISIBLE, main.findViewById(R.id.photoRedDot).getVisibility());

        IllegalPhotos listener = new IllegalPhotos();
        List<String> illegalPhotos = listener.ids;
        EventBus.getDefault().register(listener);
        try {
            Map<String, Object> chat = body("type", "chat", "message", "你已被禁言");
            chat.put("time", -1);
            serverSends("forbidden", Map.of("forbidden_info_list", List.of(chat)));
            serverSends("Xdp.IllegalNotify", body("type", "video", "type_id", "v1"));
            serverSends("Xdp.IllegalNotify", body("type", "photo", "type_id", "p7"));
            // The link hands on commands in order: once the photo's has come, the others were handled before it.
            await(() -> !illegalPhotos.isEmpty());
            assertEquals(List.of("p7"), illegalPhotos);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertTrue(ForbiddenManager.INSTANCE.checkForbidden("chat", true));
        assertEquals("你已被禁言", ShadowToast.getTextOfLatestToast());
    }
}
