package com.ralrelio.xiaodupi.controller.main.school.weather;

import static com.ralrelio.xiaodupi.Finger.tap;
import static com.ralrelio.xiaodupi.TestServer.await;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.confirm;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.follow;
import static com.ralrelio.xiaodupi.controller.main.chat.FriendSteps.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatWeatherView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsUtil;
import unnamed.ViewIds2;

/** The chat tab's weather card opens the city list; a searched city, confirmed, is the card's city. */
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
        // A user with no city yet sees the card in the top bar, beside the friends button, not on it.
        ChatWeatherView card = chat.getBinding().weatherView;
        assertBeside(chat.getBinding().friendListButton, card);
        tap(card);
        CityListActivity cities = follow(CityListActivity.class);
        FriendSteps.shot(cities.getWindow().getDecorView(), "city_list");

        // A hot city's cell, tapped and confirmed, is the city, and the cell is checked.
        View shanghai = cities.binding.hotCityView.getChildAt(1);
        tap(shanghai.findViewById(ViewIds2.city_logo));
        confirm();
        assertEquals("上海", PrefsUtil.getString(cities, "MyCity" + me().uid, ""));
        assertTrue(shanghai.findViewById(ViewIds2.city_checked).isShown());

        // K: an empty search is not sent.
        cities.binding.etSearch.setText("");
        cities.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("没输入城市要咋搜嘛0.0", ShadowToast.getTextOfLatestToast());

        cities.binding.etSearch.setText("北京");
        cities.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> cities.searchResults.size() == 3);
        assertEquals(3, cities.searchResults.size());
        shadowOf(Looper.getMainLooper()).idle();
        FriendSteps.shot(cities.getWindow().getDecorView(), "city_search");
        View row = cities.binding.listView.getChildAt(0 - cities.binding.listView.getFirstVisiblePosition());
        tap(row.findViewById(ViewIds2.city_name));
        confirm();
        assertEquals("北京", PrefsUtil.getString(cities, "MyCity" + me().uid, ""));
        await(() -> chat.getBinding().weatherView.weatherTv.getText().length() > 0);
        assertFalse(chat.getBinding().weatherView.weatherTv.getText().toString().isEmpty());
        // The card with its weather keeps its place, and is drawn, beside the friends button.
        cities.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card.weatherTv.isShown());
        assertBeside(chat.getBinding().friendListButton, card);
        FriendSteps.shot(chat.requireActivity().getWindow().getDecorView(), "chat_tab_weather");
    }

    /** The card has a size of its own and lies right of the button, in its bar. */
    private static void assertBeside(View button, View card) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] b = new int[2];
        int[] c = new int[2];
        button.getLocationInWindow(b);
        card.getLocationInWindow(c);
        assertTrue("card " + card.getWidth() + "x" + card.getHeight(), card.isShown() && card.getWidth() > 0 && card.getHeight() > 0);
        assertTrue("card at " + c[0] + ", button ends at " + (b[0] + button.getWidth()), c[0] >= b[0] + button.getWidth());
    }
}
