package com.ralrelio.xiaodupi.controller.main.photo.photoText;

import static com.ralrelio.xiaodupi.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.Finger;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.chat.FriendSteps;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivityTest;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTestSupport;
import com.ralrelio.xiaodupi.controller.main.photo.Screens;
import com.ralrelio.xiaodupi.controller.main.photo.publish.TextTabFragment;
import com.ralrelio.xiaodupi.model.photo.photoText.PhotoText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import server.Store;
import unnamed.DrawableRes;
import unnamed.ViewIds2;

/** The phrase library of a post's keyboard: a phrase found by a word is collected. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhraseLibraryTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The double-click guard's last click stays behind for the tests that follow: it is forgotten. */
    @After
    public void forgetLastClick() {
        Finger.forgetClicks();
    }

    /** The fragments under an activity, however deep. */
    public static List<Fragment> fragments(FragmentActivity activity) {
        List<Fragment> out = new ArrayList<>();
        collect(activity.getSupportFragmentManager().getFragments(), out);
        return out;
    }

    private static void collect(List<Fragment> level, List<Fragment> out) {
        for (Fragment f : level) {
            out.add(f);
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /** The row of a list that shows the text, scrolled into the list's sight as a user scrolls. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View child = FriendSteps.row(list, i);
            android.widget.TextView tv = child == null ? null : child.findViewById(ViewIds2.tvText);
            if (tv != null && text.contentEquals(tv.getText())) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Whether a phrase row's collect button shows the picture. */
    private static boolean shows(View row, int picture) {
        View button = row.findViewById(ViewIds2.btnCollect);
        return button.getContext().getDrawable(picture).getConstantState() == button.getBackground().getConstantState();
    }

    /** Opens another user's post and its keyboard's phrase tab. */
    private static PhotoDetailActivity openPhraseTab() throws Exception {
        Store.Account other = PhotoTestSupport.otherUser();
        String postId = PhotoDetailActivityTest.post(other, "texts", "[\"评论我\"]");
        PhotoDetailActivity detail = PhotoDetailActivityTest.open(postId);
        Finger.tap(detail.getBinding().sbCommon);
        await(() -> fragments(detail).stream().anyMatch(f -> f instanceof TextTabFragment && f.isResumed()));
        return detail;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSearchedPhraseIsCollected() throws Exception {
        PhotoDetailActivity detail = openPhraseTab();
        TextTabFragment tab = (TextTabFragment) fragments(detail).stream().filter(f -> f instanceof TextTabFragment).findFirst().get();
        Finger.tap(tab.getBinding().btnSearch);
        TextSearchDialog dialog = (TextSearchDialog) fragments(detail).stream().filter(f -> f instanceof TextSearchDialog).findFirst().get();

        // A word typed in the dialog is cleared by its 清除 button.
        com.ralrelio.xiaodupi.databinding.DialogPhotoSearchTextBinding box =
                (com.ralrelio.xiaodupi.databinding.DialogPhotoSearchTextBinding) dialog.getBinding();
        box.etSearch.setText("晚安");
        FriendSteps.shot(dialog.getDialog().getWindow().getDecorView(), "text_search_dialog");
        Finger.tap(box.viewClearSearch);
        assertEquals("", box.etSearch.getText().toString());

        // The dialog's "more" opens the search page where phrases are collected.
        Finger.tap(box.btnMore);
        Intent more = shadowOf(detail).getNextStartedActivity();
        TextSearchActivity search = Robolectric.buildActivity(TextSearchActivity.class, more).setup().get();
        search.getBinding().etSearch.setText("早安");
        search.getBinding().etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.getBinding().rvSearchResult.getAdapter().getItemCount() >= 2);

        // The page shows its search field, and its results under their title.
        assertTrue(search.getBinding().etSearch.isShown());
        Screens.save(search, "text_search");
        int[] title = new int[2];
        int[] first = new int[2];
        search.getBinding().tvResult.getLocationInWindow(title);
        search.getBinding().rvSearchResult.getLocationInWindow(first);
        assertTrue(title[1] + search.getBinding().tvResult.getHeight() <= first[1]);
        View result = row(search.getBinding().rvSearchResult, "早安呀今天也要开心");

        // The operator takes a phrase out of the library meanwhile: the one shown keeps its id.
        Store store = TestServer.start().store;
        ((java.util.Map<?, List<String>>) store.kept.get("text.library")).values().forEach(l -> l.remove("早安"));
        // Its button offers 收藏 until the phrase is collected, and shows it collected (已收藏) then.
        assertTrue(shows(result, DrawableRes.btn_xiaozhishi_fatie_shoucang));
        Finger.tap(result.findViewById(ViewIds2.btnCollect));
        await(() -> store.kept.containsKey("text.collection." + store.byPhone(Store.DEMO_PHONE).uid)
                && !((java.util.Set<?>) store.kept.get("text.collection." + store.byPhone(Store.DEMO_PHONE).uid)).isEmpty());
        assertEquals(java.util.Set.of("早安呀今天也要开心"), store.kept.get("text.collection." + store.byPhone(Store.DEMO_PHONE).uid));
        await(() -> shows(row(search.getBinding().rvSearchResult, "早安呀今天也要开心"), DrawableRes.btn_xiaozhishi_fatie_yishoucang));
        assertTrue(shows(row(search.getBinding().rvSearchResult, "早安呀今天也要开心"), DrawableRes.btn_xiaozhishi_fatie_yishoucang));

        // Once the operator took it out too, uncollecting it is refused: the phrase stays collected on the page.
        PhotoText shown = ((com.chad.library.adapter.base.BaseQuickAdapter<PhotoText, ?>) search.getBinding().rvSearchResult.getAdapter())
                .getData().stream().filter(t -> "早安呀今天也要开心".equals(t.getText())).findFirst().get();
        assertTrue(shown.isCollection());
        ((java.util.Map<?, List<String>>) store.kept.get("text.library")).values().forEach(l -> l.remove("早安呀今天也要开心"));
        Finger.tap(row(search.getBinding().rvSearchResult, "早安呀今天也要开心").findViewById(ViewIds2.btnCollect));
        PhotoTestSupport.settle();
        assertTrue(shown.isCollection());
    }
}
