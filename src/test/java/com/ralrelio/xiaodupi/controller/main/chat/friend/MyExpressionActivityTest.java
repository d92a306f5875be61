/*
 * Robolectric tests of the user's own expressions page, driven through the real screens against
 * the test server. The helpers chain together. chat() opens a friend's chat. open() taps the input
 * bar's 表情 button and then the panel's add cell, and builds the activity that was started. add()
 * taps the page's add cell and feeds the picker's and the preview's results back by hand. The
 * first test adds a gif, repeats it, and tries an oversized file, then sends the gif from the
 * chat. The second seeds 21 stored expressions and checks the edit cap.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.EmotionMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.NewKeyboardView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import server.Store;

import unnamed.IdRes;
import unnamed.JsonParser;
import unnamed.UserUtils;
import unnamed.ViewIds2;

/** The user's own expressions of the chat keyboard (MyExpressionActivity, which the input bar's 表情 panel's add cell opens). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MyExpressionActivityTest {
    /**
     * The server is started once for the whole class; the chat and the URL of the sent sticker are
     * served by it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leave() throws Exception {
        ChatScreens.leave();
    }

    /** The user's chat with a friend, opened from the chat tab. */
    static IMChatActivity chat() throws Exception {
        ChatFragment tab = ChatScreens.openChatTab();
        Store.Account mia = ChatScreens.friend("Mia");
        // The friend writes first, so the chat tab has this conversation for openChat to open.
        ChatScreens.friendWrites(mia, "hi");
        return ChatScreens.openChat(tab, mia);
    }

    /** The picture of a cell of the own expressions' page of the chat's input bar's 表情 panel (the add cell first). */
    static View expression(IMChatActivity chat, int i) {
        NewKeyboardView bar = chat.findViewById(ViewIds2.keyboard_id_keyboard);
        // Row i of the emotion picker: row 0 is the add cell, so expression(chat, 1) is the first
        // own expression.
        return FriendSteps.row(IMChatActivityTest.page(bar).rvEmotionPicker, i).findViewById(ViewIds2.iv_img);
    }

    /** The page, as a user opens it: the input bar's 表情, then the panel's add cell. */
    static MyExpressionActivity open(IMChatActivity chat) throws Exception {
        Finger.tap(((NewKeyboardView) chat.findViewById(ViewIds2.keyboard_id_keyboard)).btnFace);
        Finger.tap(expression(chat, 0));
        // Robolectric only records the started intent, so the page is built from that intent by
        // hand.
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(MyExpressionActivity.class.getName(), next.getComponent().getClassName());
        MyExpressionActivity page = Robolectric.buildActivity(MyExpressionActivity.class, next).setup().get();
        // started from the chat, it is not its task's root (Robolectric makes each one a root), so back leaves it
        shadowOf(page).setIsTaskRoot(false);
        return page;
    }

    static View cell(MyExpressionActivity page, int i) {
        GridView grid = page.gridView;
        // scrolled into the grid's sight, as a user scrolls to it
        grid.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
        return grid.getChildAt(i - grid.getFirstVisiblePosition());
    }

    /** The add cell opens the picker; the picked image passes the preview and comes back to be added. */
    static void add(MyExpressionActivity page, File image) throws Exception {
        Finger.tap(cell(page, 0));
        ShadowActivity screen = shadowOf(page);
        // The picker is answered with RESULT_OK and a PHOTO_PATH_LIST holding the one path, after
        // which the page starts the preview for a result.
        ShadowActivity.IntentForResult picker = screen.getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image.getPath());
        screen.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PHOTO_PATH_LIST", picked));
        ShadowActivity.IntentForResult preview = screen.getNextStartedActivityForResult();
        assertEquals(ExpressionPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        // the preview shows the picture; its 确定 hands it back
        ExpressionPreviewActivity shown = Robolectric.buildActivity(ExpressionPreviewActivity.class, preview.intent).setup().get();
        ChatScreens.screen(shown.getWindow().getDecorView(), "expression-preview");
        Finger.tap(shown.findViewById(ViewIds2.sure_btn));
        assertTrue(shown.isFinishing());
        // The preview's result code and intent are handed back to the page, which is where the
        // image is actually added.
        screen.receiveResult(preview.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
    }

    @Test
    public void aGifIsAddedOnceAndATooBigOneIsRefusedAndTheChatSendsIt() throws Exception {
        IMChatActivity chat = chat();
        MyExpressionActivity page = open(chat);
        File gif = new File(page.getCacheDir(), "cat.gif");
        // A 40×30 gif; its width of 40 is checked later on the page's list and on the sent
        // message.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif", gif);

        add(page, gif);
        // The success toast arrives later, so the test waits for it rather than asserting at once.
        await(() -> "添加成功^O^".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("我添加的表情(1)", page.titleText.getText().toString());
        FriendSteps.shot(page.getWindow().getDecorView(), "my_expression");
        // Index 1, because index 0 of expressions is the add cell.
        assertEquals(40, page.expressions.get(1).getWidth());

        // The same file a second time is refused with 已存在 and adds nothing.
        add(page, gif);
        assertEquals("已存在", ShadowToast.getTextOfLatestToast());

        File big = new File(page.getCacheDir(), "big.gif");
        // 1024 × 1024 + 1 bytes is one byte over a mebibyte; the GIF89a header makes the bytes
        // start like a gif, so the size is what gets it refused.
        byte[] bytes = new byte[1024 * 1024 + 1];
        System.arraycopy("GIF89a".getBytes(), 0, bytes, 0, 6);
        Files.write(big.toPath(), bytes);
        add(page, big);
        assertEquals("文件太大，无法上传哦~", ShadowToast.getTextOfLatestToast());
        // Two entries mean the add cell plus the single gif; neither the duplicate nor the big
        // file was kept.
        assertEquals(2, page.expressions.size());

        // back in the chat, the panel shows it after the add cell; a tap sends it to the friend, who gets its picture
        Finger.tap(page.findViewById(IdRes.left_btn));
        assertTrue(page.isFinishing());
        Finger.tap(expression(chat, 1));
        await(() -> IMChatActivityTest.sentStickers(chat).size() == 1);
        EmotionMessage sent = IMChatActivityTest.sentStickers(chat).get(0);
        assertEquals(40, sent.getWidth());
        // The URL of the sent message serves exactly the bytes of the added file.
        try (InputStream in = new URL(sent.getUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(gif.toPath()), in.readAllBytes());
        }
        ChatScreens.screen(chat.getWindow().getDecorView(), "chat-own-expression-sent");
    }

    @Test
    public void atMostTwentyAreEditedAtOnce() throws Exception {
        IMChatActivity chat = chat();
        ArrayList<CustomEmoticonEntity> kept = new ArrayList<>();
        // Twenty-one entries with ids and weights 1 to 21, one more than the edit cap.
        for (int i = 1; i <= 21; i++) {
            CustomEmoticonEntity e = new CustomEmoticonEntity();
            e.setId(i);
            e.setWeight(i);
            e.setIconUri("file:///" + i + ".gif");
            kept.add(e);
        }
        // The list is stored as JSON under "CustomData" plus the user id before the page opens, so
        // the page loads all 21 at start, as the title checks.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("CustomData" + UserUtils.INSTANCE.getUserId2(), JsonParser.getInstance().toJson(new CustomExpression(kept))).commit();
        MyExpressionActivity page = open(chat);
        assertEquals("我添加的表情(21)", page.titleText.getText().toString());

        // The right button enters edit mode. Tapping every cell selects the first 20, and the 21st
        // tap is refused with the toast while the count stays at 20.
        Finger.tap(page.findViewById(IdRes.right_btn));
        for (int i = 0; i < 21; i++) {
            Finger.tap(cell(page, i));
        }
        assertEquals("单次最多编辑20个表情哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择20个表情", page.titleText.getText().toString());
    }
}
