package com.ralrelio.xiaodupi.controller.main.school.mall;

import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.click;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.open;
import static com.ralrelio.xiaodupi.controller.main.school.SchoolScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserUtils;
import unnamed.ViewIds2;

/** Job 62: the clothes mall at /chs/Mall against the stand-in server, paged to its end; its tips open in LevelWeb. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void scrollingToTheEndLoadsEachPageOnceAndStopsAtTheLast() throws InterruptedException {
        TestServer.logIn();
        // The mall shows the gold of the wallet that the init data after the login brings.
        await(() -> UserUtils.INSTANCE.getUserPageLiveData().getValue().getWallet() != null);
        MallActivity mall = open("/chs/Mall", MallActivity.class);
        await(() -> !mall.firstPage);
        assertFalse(mall.items.isEmpty());
        int pages = 1;
        while (!mall.lastPage) {
            int shown = mall.wardrobeItems.size();
            mall.onLastItemVisible();
            await(() -> mall.wardrobeItems.size() > shown);
            assertTrue(mall.wardrobeItems.size() > shown);
            pages++;
        }
        // At the last page the end of the list adds the dated footer once and asks for nothing more.
        int shown = mall.wardrobeItems.size();
        mall.onLastItemVisible();
        mall.onLastItemVisible();
        assertTrue(mall.footerAdded);
        assertEquals(shown, mall.wardrobeItems.size());
        assertTrue(pages > 1);

        // The gold view opens the mall's tips page in the web page screen.
        click(mall.findViewById(ViewIds2.mall_gold_view));
        LevelWebActivity tips = started(shadowOf(mall).getNextStartedActivity(), LevelWebActivity.class);
        assertTrue(tips.webUrl.endsWith("artical?id=40"));
    }
}
