package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static com.ralrelio.xiaodupi.TestServer.await;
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
import com.ralrelio.xiaodupi.controller.main.chat.ChatScreens;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;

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
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import unnamed.IdRes;
import unnamed.JsonParser;
import unnamed.UserUtils;
import unnamed.ViewIds2;

/** Job 39: the user's own expressions of the chat keyboard (MyExpressionActivity, which the keyboard's add cell opens). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MyExpressionActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leave() throws Exception {
        ChatScreens.leave();
    }

    static MyExpressionActivity open() throws Exception {
        TestServer.logIn();
        return Robolectric.buildActivity(MyExpressionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyExpressionActivity.class)).setup().get();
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
        screen.receiveResult(preview.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
    }

    @Test
    public void aGifIsAddedOnceAndATooBigOneIsRefused() throws Exception {
        MyExpressionActivity page = open();
        File gif = new File(page.getCacheDir(), "cat.gif");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif", gif);

        add(page, gif);
        await(() -> "添加成功^O^".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("我添加的表情(1)", page.titleText.getText().toString());
        com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.shot(page.getWindow().getDecorView(), "my_expression");
        assertEquals(40, page.expressions.get(1).getWidth());

        add(page, gif);
        assertEquals("已存在", ShadowToast.getTextOfLatestToast());

        File big = new File(page.getCacheDir(), "big.gif");
        byte[] bytes = new byte[1024 * 1024 + 1];
        System.arraycopy("GIF89a".getBytes(), 0, bytes, 0, 6);
        Files.write(big.toPath(), bytes);
        add(page, big);
        assertEquals("文件太大，无法上传哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(2, page.expressions.size());
    }

    @Test
    public void atMostTwentyAreEditedAtOnce() throws Exception {
        TestServer.logIn();
        ArrayList<CustomEmoticonEntity> kept = new ArrayList<>();
        for (int i = 1; i <= 21; i++) {
            CustomEmoticonEntity e = new CustomEmoticonEntity();
            e.setId(i);
            e.setWeight(i);
            e.setIconUri("file:///" + i + ".gif");
            kept.add(e);
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("CustomData" + UserUtils.INSTANCE.getUserId2(), JsonParser.getInstance().toJson(new CustomExpression(kept))).commit();
        MyExpressionActivity page = Robolectric.buildActivity(MyExpressionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyExpressionActivity.class)).setup().get();
        assertEquals("我添加的表情(21)", page.titleText.getText().toString());

        Finger.tap(page.findViewById(IdRes.right_btn));
        for (int i = 0; i < 21; i++) {
            Finger.tap(cell(page, i));
        }
        assertEquals("单次最多编辑20个表情哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择20个表情", page.titleText.getText().toString());
    }
}
