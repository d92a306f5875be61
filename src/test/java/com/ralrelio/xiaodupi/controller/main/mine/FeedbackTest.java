package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;


import com.ralrelio.login.LoginTestCase;
import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.controller.base.WebActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.FeedbackActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.FeedBackChatImageMessageRightView;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.FeedBackChatLeftView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.FeedbackApi;
import unnamed.AppsPanelView;
import unnamed.StoragePaths;
import unnamed.UserUtils;

/** The chat with support (/chs/Feedback), opened from the settings' help page: a text and a photo. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends LoginTestCase {
    private ActivityController<FeedbackActivity> screen;
    private LevelWebActivity help;

    /** The screen stops its 10 s poll when it is left. */
    @After
    public void leave() {
        if (screen != null) {
            screen.pause().stop().destroy();
            screen = null;
        }
        Finger.forgetClicks();
    }

    /**
     * The own page's avatar opens the settings, whose "常见问题和帮助" row opens the help page; the page opens the
     * chat with support through its bridge, as its link does. Returns the chat once its first page has loaded.
     */
    private FeedbackActivity open() throws Exception {
        MineTab.tapRow(MineTab.openSettings(), "常见问题和帮助");
        help = MineTab.follow(LevelWebActivity.class);
        return chatFromHelp();
    }

    /** The help page's link to the chat with support: the page served calls the bridge, as its link does here. */
    private FeedbackActivity chatFromHelp() throws Exception {
        WebActivity.JsBridge external = (WebActivity.JsBridge) shadowOf((WebView) help.webView.getView())
                .getJavascriptInterface("external");
        String page;
        try (InputStream in = new URL(help.getIntent().getStringExtra("url")).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("external\\.pushViewController\\('([^']+)'\\)").matcher(page);
        assertTrue(page, link.find());
        external.pushViewController(link.group(1));
        shadowOf(Looper.getMainLooper()).idle();
        screen = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(help).getNextStartedActivity()).setup();
        FeedbackActivity chat = screen.get();
        await(() -> chat.loadingDialog == null);
        return chat;
    }

    private static FriendChatItem last(FeedbackActivity chat) {
        return chat.findLastChatItem();
    }

    /** The input bar's multimedia button opens the apps panel; its "照片" entry, then the picker's answer: one picture, or none when the user backs out. */
    private static void pickPhoto(FeedbackActivity chat, File picture) {
        Finger.tap(chat.keyboard.btnMultimedia);
        GridView grid = PhotoTestSupport.findAll(chat.keyboard, AppsPanelView.class).get(0).getGridView();
        assertTrue(MineTab.hasText(grid.getChildAt(0), "照片"));
        Finger.tap(grid.getChildAt(0));
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        Intent result = null;
        if (picture != null) {
            ArrayList<String> paths = new ArrayList<>(List.of(picture.getPath()));
            result = new Intent().putStringArrayListExtra("PHOTO_PATH_LIST", paths);
        }
        shadowOf(chat).receiveResult(picker.intent, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
    }

    /** The apps panel's "拍摄" entry, then the camera's answer: a 60x40 picture written to the file that its output URI names. */
    private static void takePhoto(FeedbackActivity chat) throws Exception {
        GridView grid = PhotoTestSupport.findAll(chat.keyboard, AppsPanelView.class).get(0).getGridView();
        assertTrue(MineTab.hasText(grid.getChildAt(1), "拍摄"));
        Finger.tap(grid.getChildAt(1));
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(101, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra("output");
        try (FileOutputStream out = new FileOutputStream(new File(new File(StoragePaths.getCacheRoot(chat), "camera"), output.getLastPathSegment()))) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void aTextAndAPhotoReachSupportWhoseAnswerShows() throws Exception {
        FeedbackActivity chat = open();
        String uid = UserUtils.INSTANCE.getUserInfo().getUid();
        assertEquals(FeedbackActivity.OFFICIAL_GUIDE_TEXT, last(chat).content);

        chat.keyboard.getEtChat().setText("换了衣服以后头像没变");
        Finger.tap(chat.keyboard.getBtnSend());
        FriendChatItem text = last(chat);
        await(() -> text.sendStatus == FriendChatItem.SENT);
        assertEquals(FriendChatItem.SENT, text.sendStatus);
        assertEquals("", chat.chatEditText.getText().toString());

        File picture = File.createTempFile("feedback", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pickPhoto(chat, picture);
        FriendChatItem photo = last(chat);
        assertEquals("image", photo.type);
        await(() -> photo.sendStatus == FriendChatItem.SENT);
        assertEquals(FriendChatItem.SENT, photo.sendStatus);
        // The panel stays open; its "拍摄" entry sends the camera's photo as well.
        takePhoto(chat);
        FriendChatItem shot = last(chat);
        await(() -> shot.sendStatus == FriendChatItem.SENT);
        assertEquals(FriendChatItem.SENT, shot.sendStatus);

        List<Map<String, Object>> kept = FeedbackApi.messages(server.store, uid);
        assertEquals("换了衣服以后头像没变", kept.get(kept.size() - 3).get("content"));
        assertEquals("image", kept.get(kept.size() - 2).get("type"));
        assertEquals("image", kept.get(kept.size() - 1).get("type"));
        String shotSent = (String) kept.get(kept.size() - 1).get("content");
        assertTrue(shotSent, shotSent.contains("width=60&height=40"));

        // Support answers; the chat opened again shows the history, the answer on support's side.
        FeedbackApi.reply(server.store, uid, "收到，我们马上查看");
        leave();
        FeedbackActivity again = chatFromHelp();
        ListView list = again.listView;
        int answer = again.chatItems.size() - 2;
        assertEquals("收到，我们马上查看", ((FriendChatItem) again.chatItems.get(answer)).content);
        int header = list.getHeaderViewsCount();
        int first = list.getFirstVisiblePosition();
        assertTrue(list.getChildAt(answer + header - first) instanceof FeedBackChatLeftView);
        assertTrue(list.getChildAt(answer - 1 + header - first) instanceof FeedBackChatImageMessageRightView);
    }

    @Test
    public void aCancelledPickerSendsNothingAndARefusedTextShowsTheServersMessage() throws Exception {
        FeedbackActivity chat = open();
        String uid = UserUtils.INSTANCE.getUserInfo().getUid();
        int shown = chat.chatItems.size();
        pickPhoto(chat, null);
        assertEquals(shown, chat.chatItems.size());

        int kept = FeedbackApi.messages(server.store, uid).size();
        // A blank text leaves the send button hidden; one of full-width spaces (the Chinese keyboard's) is sent and refused.
        chat.keyboard.getEtChat().setText("   ");
        assertFalse(chat.keyboard.getBtnSend().isShown());
        chat.keyboard.getEtChat().setText("\u3000\u3000");
        Finger.tap(chat.keyboard.getBtnSend());
        FriendChatItem blank = last(chat);
        await(() -> blank.sendStatus == FriendChatItem.FAILED);
        assertEquals(FriendChatItem.FAILED, blank.sendStatus);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(kept, FeedbackApi.messages(server.store, uid).size());
    }
}
