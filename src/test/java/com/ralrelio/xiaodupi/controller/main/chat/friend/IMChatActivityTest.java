package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.EmotionMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatBaseView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView;
import com.ralrelio.xiaodupi.controller.main.photo.publish.PublishSelectEmotionFragment;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.photoText.TextListSelectFragment;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.EmotionPickerFragment;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.NewKeyboardView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONObject;

import server.Store;
import unnamed.IdRes;
import unnamed.ViewIds2;

/**
 * A conversation opens from the chat tab with its history; a message sent is kept and comes back; the user's
 * own messages show on the right beside the avatar, another's on the left, a group member's under her name; a phrase of
 * the keyboard's phrase tab is sent; so is a sticker of the keyboard's sticker tab, and a picture chosen from the apps
 * panel, uploaded first (the stand-in refuses a picture that can't be read: the send fails, and says why).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IMChatActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leave() throws Exception {
        ChatScreens.leave();
    }

    static List<String> texts(IMChatActivity chat) {
        List<String> texts = new ArrayList<>();
        for (Object o : chat.messages) {
            if (o instanceof DPMessage && ((DPMessage) o).getMsgContent() instanceof TextMessage) {
                texts.add(((TextMessage) ((DPMessage) o).getMsgContent()).getContent());
            }
        }
        return texts;
    }

    @Test
    public void aRowOpensTheChatWithItsHistoryAndATextSentComesBackInTheHistory() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account bob = ChatScreens.friend("Bob");
        ChatScreens.friendWrites(bob, "hello from Bob");
        IMChatActivity chat = ChatScreens.openChat(tab, bob);
        await(() -> texts(chat).contains("hello from Bob"));
        assertEquals(List.of("hello from Bob"), texts(chat));

        NewKeyboardView keyboard = chat.findViewById(ViewIds2.keyboard_id_keyboard);
        keyboard.getEtChat().setText("hi");
        Finger.tap(keyboard.getBtnSend());
        assertEquals("", keyboard.getEtChat().getText().toString());
        await(() -> texts(chat).contains("hi"));
        chat.finish();

        IMChatActivity again = ChatScreens.openChat(tab, bob);
        await(() -> texts(again).size() == 2);
        assertTrue(texts(again).containsAll(List.of("hello from Bob", "hi")));
    }

    /** The list of the keyboard's page of this type on show (null until there is one). */
    static RecyclerView shown(FragmentManager fm, Class<? extends Fragment> page) {
        for (Fragment f : fm.getFragments()) {
            RecyclerView found = page.isInstance(f) && f.isResumed() && f.getView() != null
                    ? PhotoTestSupport.findAll(f.getView(), RecyclerView.class).get(0) : f.isAdded() ? shown(f.getChildFragmentManager(), page) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a tab of the chat's keyboard; the list of its page once it holds more than this many rows. */
    static RecyclerView openTab(IMChatActivity chat, int tab, Class<? extends Fragment> page, int more) throws InterruptedException {
        Finger.tap(chat.binding.chatKeyboardTab.findViewById(tab));
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = shown(chat.getSupportFragmentManager(), page)) != null && list[0].getAdapter().getItemCount() > more);
        return list[0];
    }

    @Test
    public void aPhraseTappedInTheKeyboardsPhraseTabIsSentAsAText() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account amy = ChatScreens.friend("Amy");
        ChatScreens.friendWrites(amy, "hey");
        IMChatActivity chat = ChatScreens.openChat(tab, amy);
        View row = FriendSteps.row(openTab(chat, IdRes.publishTabText, TextListSelectFragment.class, 0), 0);
        String phrase = ((TextView) row.findViewById(ViewIds2.tvText)).getText().toString();

        Finger.tap(row);
        await(() -> texts(chat).contains(phrase));
        assertTrue(texts(chat).contains(phrase));
    }

    @Test
    public void aStickerTappedInTheKeyboardsStickerTabIsSentAndShown() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        JSONObject made = new JSONObject(FriendSteps.uploadStickers(FriendSteps.me(), "可爱"));
        String stickerId = made.getJSONObject("data").getJSONArray("result").getJSONObject(0).getString("id");
        Store.Account lily = ChatScreens.friend("Lily");
        ChatScreens.friendWrites(lily, "hey");
        IMChatActivity chat = ChatScreens.openChat(tab, lily);
        // the shop's tile, then the user's stickers
        RecyclerView stickers = openTab(chat, IdRes.publishTabEmotion, PublishSelectEmotionFragment.class, 1);
        // each tile shows its sticker's picture, and so does the message sent
        await(() -> FriendSteps.showsSticker(FriendSteps.row(stickers, 1).findViewById(ViewIds2.ivEmotion)));
        ChatScreens.screen(chat.getWindow().getDecorView(), "chat-sticker-tab");

        Finger.tap(FriendSteps.row(stickers, 1));
        await(() -> sentStickers(chat).size() == 1);
        assertEquals(List.of(Long.valueOf(stickerId)), sentStickers(chat).stream().map(EmotionMessage::getStoreId).collect(Collectors.toList()));
        await(() -> FriendSteps.showsSticker(content(chat, kept(chat, "emotion", true).get(0))));

        // then the input bar's "+": its apps panel opens below the bar, the tabs' panel closes; the title bar, the list
        // and the tabs stay on screen, and a long press on a message gives its menu
        Rect title = new Rect();
        chat.binding.leftBtn.getGlobalVisibleRect(title);
        NewKeyboardView bar = chat.findViewById(ViewIds2.keyboard_id_keyboard);
        Finger.tap(bar.btnMultiMedia);
        Finger.frames(chat);
        assertFalse(chat.binding.keyBoardView.isKeyboardVisible());
        assertInPlace(chat, title);
        DPMessage hers = kept(chat, "text", false).get(0);
        Finger.longPress(content(chat, hers));
        ChatMessageBaseView bubble = (ChatMessageBaseView) ChatScreens.shownRow(chat.binding.rvChat, v -> v instanceof ChatBaseView && ((ChatBaseView) v).message == hers);
        assertTrue(ChatMessageBaseView.popupWindowOf(bubble).isShowing());
        ChatScreens.screen(chat.getWindow().getDecorView(), "chat-sticker-apps");

        // and the 表情 tab again: its panel opens in that place, the apps panel closing
        Finger.tap(chat.binding.chatKeyboardTab.findViewById(IdRes.publishTabEmotion));
        Finger.frames(chat);
        assertTrue(chat.binding.keyBoardView.isKeyboardVisible() && !bar.isFuncLayoutShowing());
        assertInPlace(chat, title);
    }

    /** Where a view lies in its window. */
    static Rect at(View view) {
        Rect r = new Rect();
        assertTrue(view + " not shown", view.isShown() && view.getGlobalVisibleRect(r));
        return r;
    }

    /** The page of the input bar's emoticon panel on show. */
    static EmotionPickerFragment page(NewKeyboardView bar) {
        return (EmotionPickerFragment) bar.pagerAdapter.instantiateItem(bar.viewPagerStick, bar.viewPagerStick.getCurrentItem());
    }

    /**
     * The input bar's own 表情: its panel opens below the bar at the screen's bottom, a tab for each of its groups (the
     * user's own expressions after the add cell, the emoji, the stickers), the title bar, the list and the keyboard's tabs
     * staying above the bar; back closes it and the chat is as before.
     */
    @Test
    public void theInputBarsFacePanelOpensBelowItUnderTheChatAndBackClosesIt() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account zoe = ChatScreens.friend("Zoe");
        ChatScreens.friendWrites(zoe, "hey");
        IMChatActivity chat = ChatScreens.openChat(tab, zoe);
        await(() -> texts(chat).contains("hey"));
        NewKeyboardView bar = chat.findViewById(ViewIds2.keyboard_id_keyboard);
        Rect title = at(chat.binding.leftBtn);
        Rect list = at(chat.binding.rvChat);

        Finger.tap(bar.btnFace);
        Finger.frames(chat);
        assertTrue(bar.isExpanded());
        assertFalse(shadowOf(chat.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        assertEquals(3, bar.tabLayout.getTabCount());
        int bottom = chat.getWindow().getDecorView().getHeight();
        Rect input = at(bar.clStickView);
        assertTrue(input.bottom <= at(bar.viewPagerStick).top && at(bar.viewPagerStick).bottom == bottom && at(bar.bottomPanel).bottom == bottom);
        assertInPlace(chat, title);
        assertTrue(at(chat.binding.rvChat).height() > 0 && at(chat.binding.chatKeyboardTab).bottom <= input.top);
        // the own expressions' page begins with the add cell, a picture in sight above the group tabs
        Rect add = at(FriendSteps.row(page(bar).rvEmotionPicker, 0).findViewById(ViewIds2.iv_img));
        assertTrue(add.height() > 0 && add.bottom <= at(bar.bottomPanel).top);
        ChatScreens.screen(chat.getWindow().getDecorView(), "chat-face-panel");
        // the stickers' tab shows the stickers with their words
        Finger.tap(bar.tabLayout.getTabAt(2).view);
        Finger.frames(chat);
        View sticker = FriendSteps.row(page(bar).rvEmotionPicker, 0);
        assertEquals("笑", ((TextView) sticker.findViewById(ViewIds2.tv_content)).getText().toString());
        at(sticker.findViewById(ViewIds2.iv_img));
        ChatScreens.screen(chat.getWindow().getDecorView(), "chat-face-stickers");

        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            chat.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        Finger.frames(chat);
        assertFalse(chat.isFinishing() || bar.isExpanded());
        assertInPlace(chat, title);
        assertEquals(list, at(chat.binding.rvChat));
        assertTrue(at(bar.clStickView).bottom <= bottom);
        ChatScreens.screen(chat.getWindow().getDecorView(), "chat-face-closed");
    }

    /** The title bar where it was, the keyboard's tabs whole on screen. */
    static void assertInPlace(IMChatActivity chat, Rect title) {
        Rect now = new Rect();
        assertTrue(chat.binding.leftBtn.getGlobalVisibleRect(now) && now.equals(title));
        Rect tabs = new Rect();
        assertTrue(chat.binding.chatKeyboardTab.getGlobalVisibleRect(tabs) && tabs.height() == chat.binding.chatKeyboardTab.getHeight());
    }

    /** Taps the apps panel's "照片" and answers the picker with this picture, as /chs/PhotoPicker does. */
    static void pickPhoto(IMChatActivity chat, File picture) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatScreens.tapApp(chat, "照片");
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PHOTO_PATH_LIST", new ArrayList<>(List.of(picture.getPath()))));
    }

    static List<DPMessage> images(IMChatActivity chat) {
        return chat.messages.stream().filter(o -> o instanceof DPMessage && ((DPMessage) o).getMsgContent() instanceof ImageMessage)
                .map(o -> (DPMessage) o).collect(Collectors.toList());
    }

    @Test
    public void aPictureChosenInTheChatIsUploadedAndSentAsItsAddressOnTheServer() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account nia = ChatScreens.friend("Nia");
        ChatScreens.friendWrites(nia, "send me a picture");
        IMChatActivity chat = ChatScreens.openChat(tab, nia);
        File picture = File.createTempFile("chat", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        pickPhoto(chat, picture);
        await(() -> images(chat).size() == 1 && images(chat).get(0).getId() != null);
        String url = ((ImageMessage) images(chat).get(0).getMsgContent()).getOriginUrl();
        assertTrue(url, url.startsWith(TestServer.start().baseUrl()));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        assertTrue(String.valueOf(ShareToFriendListActivityTest.lastMessage().get("msg_content")).contains(url));
        ChatScreens.screen(chat.getWindow().getDecorView(), "chat");
    }

    @Test
    public void aPictureThatCannotBeReadIsRefusedAndShowsAsFailedWithAToast() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account ola = ChatScreens.friend("Ola");
        ChatScreens.friendWrites(ola, "hi");
        IMChatActivity chat = ChatScreens.openChat(tab, ola);

        pickPhoto(chat, new File(chat.getCacheDir(), "gone.jpg"));
        await(() -> images(chat).size() == 1 && images(chat).get(0).getSentStatus() == 2);
        assertEquals(2, images(chat).get(0).getSentStatus());
        assertEquals("文件为空", ShadowToast.getTextOfLatestToast());
    }

    /** The row of this message, scrolled into sight; its content (a voice's bubble, a picture or sticker, a text). */
    static View content(IMChatActivity chat, DPMessage message) {
        View row = ChatScreens.shownRow(chat.binding.rvChat, v -> v instanceof ChatBaseView && ((ChatBaseView) v).message == message);
        for (int id : new int[] {ViewIds2.voice_layout, ViewIds2.image_content, ViewIds2.content_text}) {
            if (row.findViewById(id) != null) {
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no content in " + row);
    }

    /** An own message lies at the list's right, its avatar right of it; another's at the left, after its avatar. */
    static void assertSide(IMChatActivity chat, DPMessage message) {
        View content = content(chat, message);
        View avatar = ((ChatMessageBaseView) ChatScreens.shownRow(chat.binding.rvChat, v -> v instanceof ChatBaseView
                && ((ChatBaseView) v).message == message)).avatarView;
        Rect c = new Rect();
        Rect a = new Rect();
        assertTrue(message.getMsgType() + " not shown", content.isShown() && content.getGlobalVisibleRect(c) && avatar.getGlobalVisibleRect(a));
        int width = chat.binding.rvChat.getWidth();
        String what = message.getMsgType() + (message.isSelfSend() ? " (own)" : "") + " at " + c + ", avatar at " + a;
        assertTrue(what, message.isSelfSend() ? c.right <= a.left && a.right > width * 9 / 10 : c.left >= a.right && a.left < width / 10);
    }

    /** The messages of the chat that the IM server took, of this type, own or another's. */
    static List<DPMessage> kept(IMChatActivity chat, String type, boolean own) {
        return chat.messages.stream().filter(o -> o instanceof DPMessage && type.equals(((DPMessage) o).getMsgType())
                && ((DPMessage) o).getId() != null && ((DPMessage) o).isSelfSend() == own).map(o -> (DPMessage) o).collect(Collectors.toList());
    }

    @Test
    public void ownMessagesShowOnTheRightAndTheOthersOnTheLeftInAPrivateAndAGroupChat() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        FriendSteps.uploadStickers(FriendSteps.me(), "开心");
        Store.Account pia = ChatScreens.friend("Pia");
        String pic = TestServer.start().baseUrl() + "pic/pia.png?width=40&height=30";
        ChatScreens.friendWrites(pia, "hi from Pia");
        ChatScreens.friendSends(pia, "image", Map.of("url", pic, "origin_url", pic));
        ChatScreens.friendSends(pia, "emotion", Map.of("url", pic, "width", 120, "height", 120, "store_id", 1, "text", "猫"));
        ChatScreens.friendSends(pia, "voice", Map.of("voice", "file:/voice/pia.amr", "time", 2));
        IMChatActivity chat = ChatScreens.openChat(tab, pia);
        Finger.tap(FriendSteps.row(openTab(chat, IdRes.publishTabEmotion, PublishSelectEmotionFragment.class, 1), 1));
        // the sticker tab, tapped again, closes its panel
        Finger.tap(chat.binding.chatKeyboardTab.findViewById(IdRes.publishTabEmotion));
        chat.sendText("hi Pia");
        File voice = new File(chat.getCacheDir(), "2000.amr");
        Files.write(voice.toPath(), "#!AMR\n recorded".getBytes(StandardCharsets.UTF_8));
        chat.sendVoice(voice.getPath(), 2);
        File picture = File.createTempFile("chat", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pickPhoto(chat, picture);
        // the apps panel's button, tapped again, closes it and opens the soft keyboard in its place; so does the voice
        // panel's button (shown once voice input is left through the apps panel's button), tapped again
        NewKeyboardView bar = chat.findViewById(ViewIds2.keyboard_id_keyboard);
        InputMethodManager input = chat.getSystemService(InputMethodManager.class);
        Finger.tap(bar.btnMultiMedia);
        assertTrue(shadowOf(input).isSoftInputVisible());
        ChatScreens.tapApp(chat, "语音");
        Finger.tap(bar.btnMultiMedia);
        Finger.tap(bar.btnSpeech);
        assertFalse(shadowOf(input).isSoftInputVisible());
        Finger.tap(bar.btnSpeech);
        assertTrue(shadowOf(input).isSoftInputVisible());
        String[] types = {"text", "image", "emotion", "voice"};
        await(() -> Arrays.stream(types).allMatch(t -> kept(chat, t, true).size() == 1 && kept(chat, t, false).size() == 1));
        for (String type : types) {
            assertSide(chat, kept(chat, type, true).get(0));
            assertSide(chat, kept(chat, type, false).get(0));
        }
        // the history has loaded: the list's head says nothing of loading
        FriendSteps.row(chat.binding.rvChat, 0);
        assertFalse(chat.progressText.isShown());
        ChatScreens.screen(chat.getWindow().getDecorView(), "chat-private-top");
        for (int i = 3; i < chat.messages.size() + 3; i += 3) {
            FriendSteps.row(chat.binding.rvChat, Math.min(i, chat.messages.size()));
            ChatScreens.screen(chat.getWindow().getDecorView(), "chat-private-" + i / 3);
        }
        chat.finish();

        String club = ChatScreens.groupWith(pia, "Club", "hi club");
        IMChatActivity group = ChatScreens.openChat(tab, club);
        group.sendText("hi all");
        await(() -> kept(group, "text", true).size() == 1 && kept(group, "text", false).size() == 1);
        DPMessage hers = kept(group, "text", false).get(0);
        assertSide(group, hers);
        assertSide(group, kept(group, "text", true).get(0));
        // a member's name stands above her message
        VipNameView name = ChatScreens.shownRow(group.binding.rvChat, v -> v instanceof ChatBaseView && ((ChatBaseView) v).message == hers)
                .findViewById(ViewIds2.tv_group_member_name);
        Rect n = new Rect();
        Rect c = new Rect();
        assertTrue(name.isShown() && name.getGlobalVisibleRect(n) && content(group, hers).getGlobalVisibleRect(c));
        assertEquals("Pia", name.userName.getText().toString());
        assertTrue(n + " above " + c, n.bottom <= c.top);
        ChatScreens.screen(group.getWindow().getDecorView(), "chat-group");
    }

    /** The stickers of the chat that the IM server took (they have its id). */
    static List<EmotionMessage> sentStickers(IMChatActivity chat) {
        return chat.messages.stream().filter(o -> o instanceof DPMessage && ((DPMessage) o).getMsgContent() instanceof EmotionMessage
                && ((DPMessage) o).getId() != null).map(o -> (EmotionMessage) ((DPMessage) o).getMsgContent()).collect(Collectors.toList());
    }
}
