package com.ralrelio.xiaodupi.controller.main.school.weather;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.confirm;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsUtil;
import unnamed.ViewIds2;

/** Job 35: the chat tab's weather card opens the city list; a searched city, confirmed, is the card's city. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityListActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void leaveApp() throws Exception {
        FriendSteps.leaveApp();
    }

    @Test
    public void aSearchedCityBecomesTheWeatherCity() throws Exception {
        ChatFragment chat = FriendSteps.chatTab();
        tap(chat.getBinding().weatherView);
        CityListActivity cities = follow(CityListActivity.class);
        FriendSteps.shot(cities.getWindow().getDecorView(), "city_list");

        // K: an empty search is not sent.
        cities.binding.etSearch.setText("");
        cities.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("没输入城市要咋搜嘛0.0", ShadowToast.getTextOfLatestToast());

        cities.binding.etSearch.setText("北京");
        cities.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> cities.searchResults.size() == 3);
        assertEquals(3, cities.searchResults.size());
        View row = cities.searchAdapter.getView(0, null, cities.binding.listView);
        tap(row.findViewById(ViewIds2.city_name));
        confirm();
        assertEquals("北京", PrefsUtil.getString(cities, "MyCity" + me().uid, ""));
        await(() -> chat.getBinding().weatherView.weatherTv.getText().length() > 0);
        assertFalse(chat.getBinding().weatherView.weatherTv.getText().toString().isEmpty());
    }
}
