package com.ralrelio.xiaodupi.controller.main.chat;

import static com.ralrelio.xiaodupi.Finger.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.im.ipc.DpIMService;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

import com.ralrelio.zztcp.TcpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.Store;
import unnamed.ClickGuard;
import unnamed.HttpHelper;
import unnamed.UserUtils;
import unnamed.ViewIds2;
import unnamed.XdpImClient;

/** What the friend and group tests do as a user does: log in, open the chat tab, tap, follow the screen that opens. */
public final class FriendSteps {
    private FriendSteps() {
    }

    /** A user of the stand-in server with this nickname (made once a run). */
    public static Store.Account user(String nickname) throws Exception {
        Store store = TestServer.start().store;
        synchronized (store) {
            for (Store.Account a : store.accounts.values()) {
                if (a.nickname.equals(nickname)) {
                    return a;
                }
            }
            Store.Account a = store.newAccount("139" + (10000000 + store.accounts.size()));
            a.nickname = nickname;
            return a;
        }
    }

    public static Store.Account me() throws Exception {
        return TestServer.start().store.byPhone(Store.DEMO_PHONE);
    }

    /** Makes two users friends on the server, as an accepted request does. */
    @SuppressWarnings("unchecked")
    public static void befriend(Store.Account a, Store.Account b) throws Exception {
        Store store = TestServer.start().store;
        synchronized (store) {
            ((Set<String>) store.kept.computeIfAbsent("friends." + a.uid, k -> new LinkedHashSet<String>())).add(b.uid);
            ((Set<String>) store.kept.computeIfAbsent("friends." + b.uid, k -> new LinkedHashSet<String>())).add(a.uid);
        }
    }

    /** The uids of a user's friends on the server. */
    @SuppressWarnings("unchecked")
    public static Set<String> friendsOf(Store.Account a) throws Exception {
        Store store = TestServer.start().store;
        synchronized (store) {
            return new LinkedHashSet<>((Set<String>) store.kept.computeIfAbsent("friends." + a.uid, k -> new LinkedHashSet<String>()));
        }
    }

    /** A user's app calls the server: a form POST under that user's name (the User-Agent's UserId); its reply. */
    public static String call(Store.Account as, String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.start().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("User-Agent", "Android:15;test;AppVersion:1.0;UserId:" + as.uid);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        c.disconnect();
        return reply;
    }

    /** The colour of a sticker's picture as the tests upload it (sticker()). */
    public static final int STICKER = 0xFF3A8FD9;

    /** A sticker's picture as a user picks it: a PNG of one colour (STICKER). */
    public static byte[] sticker() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(STICKER);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A user's sticker upload as the app sends it (EditEmoticonsActivity): a picture (files[]) a label; its reply. */
    public static String uploadStickers(Store.Account as, String... labels) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        org.json.JSONArray names = new org.json.JSONArray();
        for (String label : labels) {
            body.addFormDataPart("files[]", label + ".png", RequestBody.create(MediaType.parse("multipart/form-data"), sticker()));
            names.put(label);
        }
        body.addFormDataPart("names", names.toString());
        Request request = new Request.Builder().url(TestServer.start().baseUrl() + "chsEmotion/uploadEmotion")
                .header("User-Agent", "Android:15;test;AppVersion:1.0;UserId:" + as.uid).post(body.build()).build();
        try (okhttp3.Response reply = new OkHttpClient().newCall(request).execute()) {
            return reply.body().string();
        }
    }

    /** Whether this view, drawn, shows an uploaded sticker's picture (STICKER) at its centre. */
    public static boolean showsSticker(View view) {
        return shows(view, STICKER);
    }

    /** Whether this view, drawn, shows a picture of one colour at its centre (not while the view is not there yet). */
    public static boolean shows(View view, int colour) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int centre = bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        // within a step of a 16-bit decode of it
        return Math.abs(Color.red(centre) - Color.red(colour)) < 8 && Math.abs(Color.green(centre) - Color.green(colour)) < 8
                && Math.abs(Color.blue(centre) - Color.blue(colour)) < 8;
    }

    /** Whether the server keeps an open friend request from one user to another. */
    @SuppressWarnings("unchecked")
    public static boolean requested(Store.Account from, Store.Account to) throws Exception {
        Store store = TestServer.start().store;
        synchronized (store) {
            for (Map<String, Object> a : (List<Map<String, Object>>) store.kept.getOrDefault("friend:applies", new ArrayList<>())) {
                if (from.uid.equals(a.get("apply_uid")) && to.uid.equals(a.get("uid")) && "apply".equals(a.get("status"))) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Makes these users the user's friends, then opens the chat tab once the app has them. */
    public static ChatFragment chatTabWith(Store.Account... friends) throws Exception {
        for (Store.Account f : friends) {
            befriend(me(), f);
        }
        ChatFragment chat = chatTab();
        awaitFriends(friends);
        return chat;
    }

    /** Logs in through the login screen, opens the main screen and its chat tab. */
    public static ChatFragment chatTab() throws Exception {
        TestServer.start();
        Finger.forgetClicks();
        // A device has an id, by which the IM server knows whose connection it is (the user whose HTTP calls came
        // from it last); Robolectric gives none. A new process has no user yet: the user of an earlier test, which
        // the static UserUtils and HttpHelper keep, goes first, so that the login's call names nobody.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "friends-device");
        call(me(), "chsLogin/getInitData", "device_id", "friends-device");
        UserUtils.INSTANCE.getUserInfoLiveData().setValue(null);
        HttpHelper.userAgent = "";
        HttpHelper.initialize(RuntimeEnvironment.getApplication());
        // The IM service takes its user from the bind intent's UserId, as the app binds it after the login; the
        // test server binds it before the login, so it is bound here first with the user. The IM connection and
        // the service's handler of an earlier test (both static) go first, as a new start of the app has neither.
        disconnect();
        DpIMService.iMConnection = null;
        Robolectric.setupService(DpIMService.class).onBind(new Intent().putExtra("UserId", me().uid));
        Intent next = TestServer.logIn();
        TabActivity main = Robolectric.buildActivity(TabActivity.class, next).setup().get();
        TestServer.await(() -> !main.isFinishing() && main.findViewById(R.id.tab_btn_chat) != null);
        tap(main.findViewById(R.id.tab_btn_chat));
        ChatFragment[] chat = new ChatFragment[1];
        TestServer.await(() -> (chat[0] = find(main.getSupportFragmentManager().getFragments())) != null && chat[0].getView() != null);
        return chat[0];
    }

    private static ChatFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof ChatFragment) {
                return (ChatFragment) f;
            }
            ChatFragment inner = find(f.getChildFragmentManager().getFragments());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * What a test leaves, as a new process has it: no click that drops the next test's, no IM connection (static) of
     * its user, and no IM service's handler (static) made for it.
     */
    public static void leaveApp() throws Exception {
        Finger.forgetClicks();
        disconnect();
        DpIMService.iMConnection = null;
    }

    private static void disconnect() throws InterruptedException {
        try {
            XdpImClient.getInstance().disconnect(false);
        } catch (IllegalArgumentException notBoundInThisTest) {
            // the service was bound by an earlier test's application
        }
        TestServer.await(() -> TcpClient.getConnectStatus() == TcpClient.STATUS_DISCONNECTED);
    }

    /** Lets a list's scroll (a snap, a fling) run to its end, as a user waits for it to come to rest. */
    public static void settle(RecyclerView list) {
        for (int i = 0; i < 100 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits until the app's own friend list, which the IM connection syncs after the login, holds these users. */
    public static void awaitFriends(Store.Account... friends) throws InterruptedException {
        TestServer.await(() -> {
            Set<String> uids = new LinkedHashSet<>();
            for (DPFriend f : XdpImClient.getInstance().getFriends()) {
                uids.add(f.getUid());
            }
            for (Store.Account a : friends) {
                if (!uids.contains(a.uid)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The view of a RecyclerView's row at this adapter position, scrolled into the list's sight as a user scrolls. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the confirm button of the app's confirm dialog (CommonDialog) shown last. */
    public static void confirm() throws ReflectiveOperationException {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(ViewIds2.dpbConfirm) != null) {
                tap(shown.get(i).findViewById(ViewIds2.dpbConfirm));
                return;
            }
        }
        throw new AssertionError("no confirm dialog shown");
    }

    /** Taps a view of the chat tab's list header (the search and new-group rows), as a user does. */
    public static void tapChatHeader(ChatFragment chat, int id) throws ReflectiveOperationException {
        RecyclerView list = chat.getBinding().chatRecyclerView;
        tap(row(list, 0).findViewById(id));
    }

    /** Saves a PNG of a view (a screen's window, a popup's content) in target/screens. */
    public static void shot(View root, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The activity that the last tap started, created and shown. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no " + type.getSimpleName() + " opened");
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
