package com.ralrelio.xiaodupi.controller.main.mine;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.mine.settings.SettingsActivityNew;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Job 83: the settings list opens from the own page's avatar; clearing the cache asks first. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The row of the settings list whose name is the given one. */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = MineTab.row(list, i);
            TextView title = row == null ? null : row.findViewById(R.id.tvName);
            if (title != null && name.contentEquals(title.getText())) {
                return row;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void clearingTheCacheAsksFirstThenShowsItEmpty() throws Exception {
        try (FileOutputStream out = new FileOutputStream(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.tmp"))) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        MineItemSelfView self = MineTab.open();
        MineTab.tap(self.getMBinding().topInfoLayout.avatar);
        SettingsActivityNew settings = MineTab.follow(SettingsActivityNew.class);
        RecyclerView list = settings.findViewById(R.id.rvSettings);
        await(() -> !status(row(list, "清理")).isEmpty());
        assertNotEquals("0MB", status(row(list, "清理")));

        MineTab.tap(row(list, "清理"));
        CommonDialog ask = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(MineTab.hasText(ask.getWindow().getDecorView(), "确定要清理缓存吗？"));
        assertNotEquals("0MB", status(row(list, "清理")));

        MineTab.tap(ask.getBinding().dpbConfirm);
        await(() -> "0MB".equals(status(row(list, "清理"))));
        assertEquals("0MB", status(row(list, "清理")));
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.tvStatus)).getText().toString();
    }
}
