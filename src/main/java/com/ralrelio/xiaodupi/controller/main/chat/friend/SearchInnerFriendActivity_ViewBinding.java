/*
 * Binds SearchInnerFriendActivity's view fields by resource id from the given root view and wires
 * the clear icon's click to cancleSearch; unbind clears them again. The findRequired calls throw
 * when a view is missing or has the wrong type, using the quoted field names in the message.
 * unbind works once: target is cleared first, so a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ResIds;

public class SearchInnerFriendActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as already released.
     */
    public SearchInnerFriendActivity target;
    /**
     * Kept so unbind can remove the click listener.
     */
    public View viewIvClear;

    public SearchInnerFriendActivity_ViewBinding(final SearchInnerFriendActivity searchInnerFriendActivity, View view) {
        this.target = searchInnerFriendActivity;
        searchInnerFriendActivity.editTextSearch = Utils.findRequiredViewAsType(view, ResIds.edit_text_search, "field 'editTextSearch'", EditText.class);
        // Looked up once and used for both the ivClear field and the click listener.
        View findRequiredView = Utils.findRequiredView(view, ResIds.iv_clear, "field 'ivClear' and method 'cancleSearch'");
        searchInnerFriendActivity.ivClear = Utils.castView(findRequiredView, ResIds.iv_clear, "field 'ivClear'", ImageView.class);
        this.viewIvClear = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Besides DebouncingOnClickListener, a click is also dropped when
                // ClickGuard.isRepeatClick reports a repeat.
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                searchInnerFriendActivity.cancleSearch();
            }
        });
        searchInnerFriendActivity.tvHint = Utils.findRequiredViewAsType(view, ResIds.tv_hint, "field 'tvHint'", TextView.class);
        searchInnerFriendActivity.title = Utils.findRequiredViewAsType(view, ResIds.title_img, "field 'title'", ImageView.class);
        searchInnerFriendActivity.listView = Utils.findRequiredViewAsType(view, ResIds.list_view, "field 'listView'", ListView.class);
        searchInnerFriendActivity.tvNoSearchData = Utils.findRequiredViewAsType(view, ResIds.tv_no_search_data, "field 'tvNoSearchData'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchInnerFriendActivity searchInnerFriendActivity = this.target;
        if (searchInnerFriendActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields so a repeated unbind hits the check above.
        this.target = null;
        searchInnerFriendActivity.editTextSearch = null;
        searchInnerFriendActivity.ivClear = null;
        searchInnerFriendActivity.tvHint = null;
        searchInnerFriendActivity.title = null;
        searchInnerFriendActivity.listView = null;
        searchInnerFriendActivity.tvNoSearchData = null;
        // Removing the listener drops its reference to the activity.
        this.viewIvClear.setOnClickListener(null);
        this.viewIvClear = null;
    }
}
