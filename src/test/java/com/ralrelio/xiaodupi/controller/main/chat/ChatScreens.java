package com.ralrelio.xiaodupi.controller.main.chat;

import static com.ralrelio.xiaodupi.Finger.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.chat.view.FriendChatItemView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.NewKeyboardView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.ImServer;
import server.Store;
import unnamed.ViewIds2;
import unnamed.XdpImClient;

/** What the chat tests do as a user does: log in, open the chat tab, tap; and friends who write from elsewhere. */
public final class ChatScreens {
    /** A friend's account on the stand-in server, by nickname (made once). */
    public static Store.Account friend(String nickname) throws Exception {
        Store store = TestServer.start().store;
        synchronized (store) {
            for (Store.Account a : store.accounts.values()) {
                if (a.nickname.equals(nickname)) {
                    return a;
                }
            }
            Store.Account a = store.newAccount("1390000" + (1000 + store.accounts.size()));
            a.nickname = nickname;
            return a;
        }
    }

    /** The friend sends the logged-in user (13800000000) a message through the IM stand-in. */
    public static String friendSends(Store.Account friend, String msgType, Map<String, Object> content) throws Exception {
        return TestServer.im.deliver(friend.uid, TestServer.start().store.byPhone(Store.DEMO_PHONE).uid, msgType, content);
    }

    public static String friendWrites(Store.Account friend, String text) throws Exception {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("content", text);
        return friendSends(friend, "text", content);
    }

    /**
     * A request of the user's own phone over its own IM link (the framing of the app's TcpClient: a 4-byte length and
     * a JSON frame): the link connects as the user's device, sends the request and returns the reply's envelope.
     */
    public static JSONObject imCall(Store.Account user, String cmd, JSONObject body) throws Exception {
        String device = "phone-of-" + user.uid;
        ImServer.noteDevice(TestServer.start().store, device, user.uid);
        try (Socket socket = new Socket("127.0.0.1", TestServer.im.port())) {
            socket.setSoTimeout(15000);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            JSONObject reply = null;
            for (JSONObject frame : new JSONObject[] {
                    new JSONObject().put("kind", "connect").put("seq", 1).put("body", new JSONObject().put("device_id", device).toString()),
                    new JSONObject().put("kind", "req").put("seq", 2).put("cmd", cmd).put("body", body.toString())}) {
                byte[] bytes = frame.toString().getBytes(StandardCharsets.UTF_8);
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
                do {
                    byte[] read = new byte[in.readInt()];
                    in.readFully(read);
                    reply = new JSONObject(new String(read, StandardCharsets.UTF_8));
                } while (!"resp".equals(reply.getString("kind")));
            }
            return new JSONObject(reply.getString("body"));
        }
    }

    /** A group that this member makes with the user (over her own IM link), and a message of hers in it: its id. */
    public static String groupWith(Store.Account member, String name, String text) throws Exception {
        String me = TestServer.start().store.byPhone(Store.DEMO_PHONE).uid;
        String group = imCall(member, "discussion.NewDiscussion", new JSONObject().put("name", name).put("member_uids", new JSONArray().put(me)))
                .getJSONObject("data").getJSONObject("conv_discussion").getString("id");
        // The app fetches a group that it does not know yet when asked for it.
        XdpImClient.getInstance().getDiscussion(group, true);
        TestServer.await(() -> XdpImClient.getInstance().getDiscussion(group, false) != null);
        imCall(member, "chat.AddMessage", new JSONObject().put("message", new JSONObject().put("target_id", group).put("conv_type", 1)
                .put("msg_local_id", "l" + System.nanoTime()).put("msg_type", "text").put("msg_content", new JSONObject().put("content", text))));
        return group;
    }

    /** Opens the chat's apps panel (the input bar's multimedia button) and taps the app of this name. */
    public static void tapApp(IMChatActivity chat, String name) {
        NewKeyboardView keyboard = chat.findViewById(ViewIds2.keyboard_id_keyboard);
        tap(keyboard.btnMultiMedia);
        GridView apps = keyboard.getChatFuncLayout().getSimpleAppsGridView().getGridView();
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (PhotoTestSupport.findAll(apps.getChildAt(i), TextView.class).get(0).getText().toString().equals(name)) {
                tap(apps.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no app " + name + " shown");
    }

    /** Saves a window's views as a PNG in target/screens, as the window shows them; the test draws natively. */
    public static void screen(View root, String name) throws Exception {
        FriendSteps.shot(root, name);
    }

    /** Logs in through the login screens, opens the main screen and taps its chat tab. */
    public static ChatFragment openChatTab() throws Exception {
        leave();
        // The device's id, by which the stand-in knows the app's IM connection after its login
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "chat-test-device");
        Intent next = TestServer.logIn();
        TabActivity main = Robolectric.buildActivity(TabActivity.class, next).setup().get();
        tap(main.findViewById(R.id.tab_btn_chat));
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment[] chat = new Fragment[1];
        // the tab shows its list once the IM store has loaded it
        TestServer.await(() -> (chat[0] = host.getChildFragmentManager().getPrimaryNavigationFragment()) instanceof ChatFragment
                && !ShadowDialog.getLatestDialog().isShowing());
        return (ChatFragment) chat[0];
    }

    /** The chat tab's row of the conversation with this user (null if none), scrolled into the list's sight. */
    public static FriendChatItemView row(ChatFragment chat, String uid) {
        return (FriendChatItemView) shownRow(chat.getBinding().chatRecyclerView, child -> child instanceof FriendChatItemView
                && child.getTag() instanceof DPConversation && uid.equals(((DPConversation) child.getTag()).getTargetId()));
    }

    /** The last row of a list that matches, scrolled into the list's sight as a user scrolls to it (null if none). */
    public static View shownRow(RecyclerView list, Predicate<View> match) {
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            View row = FriendSteps.row(list, i);
            if (row != null && match.test(row)) {
                return row;
            }
        }
        return null;
    }

    /**
     * As TestServer.await, for a friend's message, which may wait for the IM link's reconnect (a minute at most); the
     * clock moves on meanwhile, so that the chat tab's throttled refresh of its rows (half a second) comes.
     */
    public static void awaitMessage(BooleanSupplier done) throws InterruptedException {
        BooleanSupplier later = () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return done.getAsBoolean();
        };
        for (int i = 0; i < 4 && !done.getAsBoolean(); i++) {
            TestServer.await(later);
        }
    }

    /**
     * Opens the chat with this friend from its row of the chat tab, shown on screen: after its first layout it builds
     * its keyboard (ZsKeyBoardView with the tabs of ChatKeyboardTab and the panels of the publish nav graph).
     */
    public static IMChatActivity openChat(ChatFragment tab, Store.Account friend) throws InterruptedException {
        return openChat(tab, friend.uid);
    }

    /** Opens the chat of this user or group (its id) from its row of the chat tab, as openChat does. */
    public static IMChatActivity openChat(ChatFragment tab, String target) throws InterruptedException {
        awaitMessage(() -> row(tab, target) != null);
        tap(row(tab, target).findViewById(ViewIds2.root_view));
        IMChatActivity chat = Robolectric.buildActivity(IMChatActivity.class, next(IMChatActivity.class)).setup().get();
        TestServer.await(() -> chat.chatKeyboard != null);
        return chat;
    }

    /** Time passes. */
    public static void advance(Duration time) {
        ShadowSystemClock.advanceBy(time);
    }

    /** A call of the stand-in server's HTTP side made by another user's app; returns the envelope's data. */
    public static JSONObject asUser(String uid, String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(TestServer.start().baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("User-Agent", "Android:15;UserId:" + uid);
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            JSONObject envelope = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (envelope.getInt("status") != 0) {
                throw new IllegalStateException(path + ": " + envelope.getString("message"));
            }
            return envelope.getJSONObject("data");
        }
    }

    /**
     * The app's IM client and double-click guards (its own and ButterKnife's) are kept across tests, while each test
     * has an app, a clock and a main looper of its own: a test starts, and leaves them, as a fresh start of the app
     * finds them (the IM link closed as a logout closes it).
     */
    public static void leave() throws Exception {
        XdpImClient.getInstance().disconnect(false);
        Finger.forgetClicks();
    }

    /**
     * The activity of this type that the app started last, created, started and resumed. It is not made visible, so
     * the chat screen builds no keyboard (openChat shows it).
     */
    public static <T extends Activity> T started(Class<T> type) {
        Intent intent = next(type);
        if (intent == null) {
            return null;
        }
        T activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent of the activity of this type that the app started last (null if none). */
    static Intent next(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }
}
