/*
 * Searches the user's friends by keyword on the server, page by page, and lists results with an
 * add button per row. A search starts from the "search_inner" extra or the keyboard action;
 * startSearch resets searchId to 0 and calls searchFriend. Scrolling to rest on the last row calls
 * loadNextPage, which reuses the stored keyword and the search_id the server returned last, until
 * is_finish is true. Each response fills searchResults, cleared when searchId is still 0, and the
 * adapter is created on the first response. A row's button sends applyFriend and marks that friend
 * invited, and FriendAddInnerEvent from EventBus redraws the list.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendItemView;
import com.ralrelio.xiaodupi.model.event.FriendAddInnerEvent;
import com.ralrelio.xiaodupi.model.photo.SearchFriend;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseActivity2;
import unnamed.ChatRouter;
import unnamed.ClickGuard;
import unnamed.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResDrawables;
import unnamed.ResLayouts;
import unnamed.UserManager;

public class SearchInnerFriendActivity extends BaseActivity2 implements TextView.OnEditorActionListener, TextWatcher {

    @BindView(5288)
    public EditText editTextSearch;

    @BindView(5615)
    public ImageView ivClear;

    @BindView(5846)
    public ListView listView;
    /**
     * Null until the first search response creates it.
     */
    public FriendSearchAdapter searchAdapter;

    @BindView(6717)
    public ImageView title;

    @BindView(6942)
    public TextView tvHint;

    @BindView(6993)
    public TextView tvNoSearchData;
    /**
     * Backing list of FriendSearchAdapter; pages are appended, and it is cleared only by a
     * response arriving while searchId is 0.
     */
    public List<SearchFriend> searchResults = new ArrayList();
    /**
     * Paging cursor sent as search_id: 0 starts a new search, otherwise it holds the value
     * returned with the previous page.
     */
    public long searchId = 0;
    /**
     * Set from the server's is_finish; while true, loadNextPage sends nothing.
     */
    public boolean isFinished = false;
    /**
     * Keyword of the latest startSearch, reused by loadNextPage for later pages.
     */
    public String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is in place when BaseActivity2's onCreate
        // runs; backButton, a BaseActivity2 field, is used only after that call.
        setContentView(ResLayouts.activity_search_inner_friend);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives events only between
        // the two.
        EventBus.getDefault().register(this);
        this.title.setBackgroundResource(ResDrawables.lt_image_tianjiahaoyou);
        this.backButton.setBackgroundResource(ResDrawables.img_xiaozhishi_fanhui);
        UserManager.instance.getUserInfo();
        this.editTextSearch.setOnEditorActionListener(this);
        this.editTextSearch.addTextChangedListener(this);
        this.editTextSearch.requestFocus();
        String queryWord = getIntent().getStringExtra("search_inner");
        if (!TextUtils.isEmpty(queryWord)) {
            // The text watcher is already attached, so append fires onTextChanged, showing the
            // clear icon before the search starts.
            this.editTextSearch.append(queryWord);
            startSearch(queryWord);
        }
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load the next page once the list has come to rest on its last item
                if (scrollState == 0 && SearchInnerFriendActivity.this.listView.getLastVisiblePosition() == SearchInnerFriendActivity.this.listView.getCount() - 1) {
                    SearchInnerFriendActivity.this.loadNextPage();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        this.editTextSearch.setFocusable(true);
        this.editTextSearch.requestFocus();
    }

    public final void loadNextPage() {
        // Stops a scroll to the bottom after the last page from requesting again.
        if (!this.isFinished) {
            searchFriend(this.keyword);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns false, leaving the action to default handling, unless actionId is 3 or a key
        // event with key code 66 is present; then v's text starts a new search.
        if (actionId != 3 && (event == null || event.getKeyCode() != 66)) {
            return false;
        }
        startSearch(v.getText().toString());
        return true;
    }

    @Subscribe
    public void onEvent(FriendAddInnerEvent event) {
        // Redraws rows from searchResults; searchAdapter must already exist.
        this.searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only with text and the hint only
        // without it; INVISIBLE keeps their layout space.
        if (s.length() > 0) {
            this.ivClear.setVisibility(View.VISIBLE);
            this.tvHint.setVisibility(View.INVISIBLE);
        } else {
            this.ivClear.setVisibility(View.INVISIBLE);
            this.tvHint.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({5615})
    public void cancleSearch() {
        // Clearing the text fires onTextChanged with empty text, which hides the clear icon and
        // shows the hint; results, keyword and cursor are kept, only the list is hidden.
        this.editTextSearch.setText("");
        this.listView.setVisibility(View.INVISIBLE);
        this.tvNoSearchData.setVisibility(View.GONE);
    }

    public final void searchFriend(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("content", key);
        // Each request sends the keyword and the current cursor.
        params.put("search_id", String.valueOf(this.searchId));
        sendRequest("chsFriend/searchFriend", params, JSONObject.class, true, true, new DialogHelper.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // A response to a fresh search replaces old results; later pages append.
                if (SearchInnerFriendActivity.this.searchId == 0) {
                    SearchInnerFriendActivity.this.searchResults.clear();
                }
                JSONObject object = (JSONObject) response;
                JSONArray jsonArray = IModel.optJSONArray(object, "result");
                // An empty result list serializes as "[]"
                if (jsonArray.toString().endsWith("[]")) {
                    SearchInnerFriendActivity.this.tvNoSearchData.setVisibility(View.VISIBLE);
                } else if (jsonArray.length() > 0) {
                    SearchInnerFriendActivity.this.listView.setVisibility(View.VISIBLE);
                    SearchInnerFriendActivity.this.tvNoSearchData.setVisibility(View.GONE);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SearchFriend recommend = new SearchFriend(jsonArray.optJSONObject(i));
                        SearchInnerFriendActivity.this.searchResults.add(recommend);
                    }
                }
                // Created once on the first response and reused for every later search.
                if (SearchInnerFriendActivity.this.listView.getAdapter() == null) {
                    SearchInnerFriendActivity searchInnerFriendActivity = SearchInnerFriendActivity.this;
                    searchInnerFriendActivity.searchAdapter = searchInnerFriendActivity.new FriendSearchAdapter();
                    SearchInnerFriendActivity.this.listView.setAdapter(SearchInnerFriendActivity.this.searchAdapter);
                }
                JSONObject pages = IModel.optJSONObject(object, "pages");
                // The returned search_id becomes the next cursor; for example, a first page with
                // search_id 20 and is_finish false makes the next scroll to the end send search_id
                // 20.
                SearchInnerFriendActivity.this.searchId = IModel.optInt(pages, "search_id");
                SearchInnerFriendActivity.this.isFinished = IModel.optBoolean(pages, "is_finish");
                SearchInnerFriendActivity.this.searchAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * On success disables the row's invite button and shows the invited image; the WeakReference
     * lets the row be collected while the request is pending, and then the result is ignored.
     */
    public static class FriendInviteCallback implements DialogHelper.ResponseCallback {
        public final WeakReference<FriendItemView> viewRef;

        public FriendInviteCallback(FriendItemView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onSuccess(Object response) {
            FriendItemView view = this.viewRef.get();
            if (view == null) {
                return;
            }
            view.btn.setEnabled(false);
            view.btn.setBackgroundResource(ResDrawables.add_friend_have_been_invited);
            // Removes any color filter so the invited image shows in its own colors.
            view.btn.getBackground().clearColorFilter();
        }
    }

    public final void startSearch(String keyword) {
        // Blank or whitespace-only keywords are ignored; keyword must be non-null.
        if (TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        this.keyword = keyword;
        // Resetting the cursor makes the response replace old results, and the stored keyword lets
        // loadNextPage page through it.
        this.searchId = 0L;
        searchFriend(keyword);
        // Moves the list back to its first row for the new search.
        this.listView.setSelection(0);
    }

    /**
     * Rows are read straight from searchResults; getItem and getItemId return null and 0, so
     * callers must index searchResults themselves.
     */
    public class FriendSearchAdapter extends BaseAdapter {
        public FriendSearchAdapter() {
        }

        @Override
        public int getCount() {
            return SearchInnerFriendActivity.this.searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses convertView when given, so the cast below holds for rows made here.
                convertView = new FriendItemView(SearchInnerFriendActivity.this);
            }
            final SearchFriend friend = SearchInnerFriendActivity.this.searchResults.get(position);
            final FriendItemView itemView = (FriendItemView) convertView;
            itemView.roundedAvatarView.loadAvatars(friend.avatarBorder, friend.userImg, friend.vipLevel, "");
            itemView.titleText.setVipName(friend.vipLevel, friend.userName);
            itemView.subTitleSecond.setText("ID: " + friend.userUid);
            itemView.setUserId(friend.userUid);
            // The last row has no separator.
            if (position == SearchInnerFriendActivity.this.searchResults.size() - 1) {
                itemView.separateLine.setVisibility(View.GONE);
            } else {
                itemView.separateLine.setVisibility(View.VISIBLE);
                itemView.separateLine.setBackgroundColor(Color.parseColor("#ECF8FB"));
            }
            itemView.btn.setGrayOnDisabled(false);
            // Both states set enabled and background because a recycled view may come from a row
            // in the other state.
            if (friend.isInvite) {
                itemView.btn.setEnabled(false);
                itemView.btn.setBackgroundResource(ResDrawables.add_friend_have_been_invited);
            } else {
                itemView.btn.setEnabled(true);
                itemView.btn.setBackgroundResource(ResDrawables.add_friend_add_btn);
            }
            itemView.wrapLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result from ClickGuard.onClick drops the click.
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    ChatRouter.openUserProfile(SearchInnerFriendActivity.this, friend.userUid);
                }
            });
            itemView.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    HashMap params = new HashMap() {
                        {
                            // The request carries only the friend's uid.
                            put("uid", friend.userUid);
                        }
                    };
                    // This subclass replaces FriendInviteCallback's onSuccess: instead of changing
                    // the button directly it sets isInvite and redraws, so the isInvite branch
                    // above renders the invited state, including after recycling.
                    SearchInnerFriendActivity.this.sendRequest("chsFriend/applyFriend", params, null, true, true, new FriendInviteCallback(itemView) {
                        @Override
                        public void onSuccess(Object response) {
                            friend.isInvite = true;
                            FriendSearchAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            });
            return convertView;
        }
    }
}
