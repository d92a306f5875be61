package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;
import com.ralrelio.xiaodupi.controller.main.mine.view.ReceivedGiftListDialog;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.MineGiftHeader;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatGiftSentActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import server.MineApi;
import server.StandInServer;
import server.Store;
import unnamed.R;
import unnamed.ViewIds2;

/** The received gifts of the own page, their list, who sent each, and a gift sent from there or back to its sender. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedGiftTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theGiftPageShowsTheFlowersReceivedAndSendsAGift() throws Exception {
        StandInServer server = TestServer.start();
        // another user sends the demo user eleven flowers from the home page: the list shows ten, then the rest
        Store.Account other = PhotoTestSupport.otherUser();
        server.store.kept.put("gifts:" + other.uid, new LinkedHashMap<>(Map.of("1", 11)));
        for (int i = 0; i < 11; i++) {
            PhotoTestSupport.call(other, "chs/sendHomepageGift", "uid", server.store.byPhone("13800000000").uid, "channel_id", "1");
        }
        // the server fails the next pages for a while
        server.on("chs/getUserHomepageGiftMessageList", call -> {
            throw new StandInServer.Refusal(500, "服务器繁忙");
        });
        MineItemSelfView self = MineTab.open();
        Map<String, Integer> received = new LinkedHashMap<>();
        received.put("1", 3); // three flowers that others sent to the demo user
        server.store.kept.put("gifts:received:" + server.store.byPhone("13800000000").uid, received);

        Finger.tap(self.getMBinding().topInfoLayout.giftView);
        MineReceivedGiftActivity gifts = MineTab.follow(MineReceivedGiftActivity.class);
        await(() -> {
            View header = MineTab.row(gifts.getMBinding().rvGift, 0);
            return header != null && "3".equals(((TextView) header.findViewById(R.id.tvFlowerNum)).getText().toString());
        });
        TextView flowers = MineTab.row(gifts.getMBinding().rvGift, 0).findViewById(R.id.tvFlowerNum);
        assertEquals("3", flowers.getText().toString());

        // The summary opens the list of the gifts received, which closes.
        Finger.tap(PhotoTestSupport.findAll(MineTab.row(gifts.getMBinding().rvGift, 0), MineGiftHeader.class).get(0));
        await(() -> ShadowDialog.getLatestDialog() instanceof ReceivedGiftListDialog);
        ReceivedGiftListDialog list = (ReceivedGiftListDialog) ShadowDialog.getLatestDialog();
        assertFalse(list.adapter.getData().isEmpty());
        Finger.tap(list.getBinding().btnClose);
        assertFalse(list.isShowing());

        Finger.tap(gifts.getMBinding().btnSendGift);
        Intent send = MineTab.started(ChatGiftSentActivity.class);
        assertNotNull(send);

        // The list of who sent what: the flower's sender, to whom one is sent back.
        await(() -> MineTab.row(gifts.getMBinding().rvGift, 1) != null);
        View sent = MineTab.row(gifts.getMBinding().rvGift, 1);
        assertTrue(MineTab.hasText(sent, "赠送了你一个小红花"));
        assertTrue(MineTab.hasText(sent, other.nickname));
        Finger.tap(sent.findViewById(ViewIds2.btnSend));
        assertNotNull(MineTab.started(ChatGiftSentActivity.class));

        // At the list's end the next page fails: its footer says so, and a tap on it asks again once the server answers.
        RecyclerView rows = gifts.getMBinding().rvGift;
        await(() -> MineTab.row(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.load_more_load_fail_view).isShown());
        View failed = MineTab.row(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.load_more_load_fail_view);
        assertTrue(failed.isShown());
        new MineApi().register(server);
        Finger.tap(failed);
        await(() -> rows.getAdapter().getItemCount() == 13);
        assertEquals(13, rows.getAdapter().getItemCount()); // the header, eleven gifts and the footer
    }
}
