package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.chest.MineSignActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Job 77: the signature page that a signature opens; over 18 units is refused, a shorter one kept. */
@RunWith(RobolectricTestRunner.class)
public class SignatureTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aSignatureOverEighteenUnitsIsRefusedAndAShorterOneIsKept() throws Exception {
        StandInServer server = TestServer.start();
        MineTab.open();
        MineSignActivity page = Robolectric.buildActivity(MineSignActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineSignActivity.class)).setup().get();
        EditText input = page.inputET;
        input.setText("一二三四五六七八九十一二三四五六七八九十");
        page.clickRightBtn();
        assertEquals("不能超过18个字符长度!", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        input.setText("今天也要开心");
        page.clickRightBtn();
        await(page::isFinishing);
        String uid = server.store.byPhone("13800000000").uid;
        assertEquals("今天也要开心", ((java.util.Map<?, ?>) server.store.kept.get("mine.profile." + uid)).get("sign"));
    }
}
