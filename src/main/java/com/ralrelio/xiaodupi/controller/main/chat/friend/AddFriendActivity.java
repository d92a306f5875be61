/*
 * Provides a screen for searching users by keyword, sending friend requests from the results, and
 * browsing a card of recommended friends. performSearch resets paging and bumps searchGeneration,
 * then fetchSearchPage requests one page; scrolling to the end while idle pulls further pages
 * through loadNextPage until the server reports the search is finished. Pages collect in
 * searchResults, which SearchResultAdapter renders. Invite taps go through FriendInviteCallback,
 * which records the uid in invitedUids so recycled rows keep the invited state. The recommend card
 * calls back onEmpty to fetch recommendations and onUserRemoved to apply to a recommended user.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CardRecommendFriendView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendItemView;
import com.ralrelio.xiaodupi.model.event.FriendAddInnerEvent;
import com.ralrelio.xiaodupi.model.event.InviteFriendEvent;
import com.ralrelio.xiaodupi.model.friend.UserSearch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AddFriendBinding;
import unnamed.BackPressGuard;
import unnamed.BaseActivity2;
import unnamed.ClickGuard;
import unnamed.ChatRouter;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.HttpClient;
import unnamed.ApiService;
import unnamed.JsonParser;
import unnamed.KeyboardUtil;
import unnamed.RequestManager;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.VoicePlayer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/chs/AddFriend")
public class AddFriendActivity extends BaseActivity2 implements CardRecommendFriendView.OnRecommendEmptyListener, TextView.OnEditorActionListener {
    /**
     * Rebuilt from scratch by each recommendFriend response in onEmpty, then handed to the card
     * view as a whole.
     */
    public List<RecommendInfo> recommendList = new ArrayList<>();
    /**
     * Backs SearchResultAdapter. It is cleared only when a response arrives while searchId is
     * still 0 (the first page of a new search); later pages are appended.
     */
    public List<UserSearch> searchResults = new ArrayList<>();
    /**
     * Stays null until the first successful search response creates it and attaches it to the
     * list.
     */
    public SearchResultAdapter friendAdapter;
    public AddFriendBinding binding;
    /**
     * Kept so that loadNextPage can request the next page for the same keyword.
     */
    public String searchKeyword; //搜索关键词
    /**
     * Paging cursor sent with each search. 0 asks for the first page; every successful response
     * replaces it with pages.search_id.
     */
    public long searchId = 0;
    /**
     * Copied from pages.is_finish of the latest response; while true, loadNextPage requests
     * nothing.
     */
    public boolean isFinish = false;
    /**
     * True while a search request is in flight. fetchSearchPage drops scroll-triggered calls made
     * meanwhile, a new search supersedes the pending request, and both success and failure clear it.
     */
    public boolean isLoading = false;
    /**
     * Incremented by each new search. A request remembers the value it started with and ignores
     * its reply if the value has changed. For example, searching "a" starts generation 1;
     * searching "b" before the reply makes it 2, so the late reply for "a" compares 1 with 2 and
     * is dropped.
     */
    private int searchGeneration = 0;
    /**
     * Uids invited from this screen, consulted by the adapter so a row shows as invited even when
     * its UserSearch.isInvite flag was loaded before the invite.
     */
    private final Set<String> invitedUids = new HashSet<>();

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public ViewBinding getViewBinding() {
        // Inflated once; later calls return the same binding.
        if (binding == null) {
            binding = AddFriendBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the two onEvent handlers only receive events
        // while the activity exists.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(FriendAddInnerEvent event) {
        // Only redraws; each row's button state is recomputed from searchResults and invitedUids
        // in getView.
        friendAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(InviteFriendEvent event) {
        // Events with an empty uid are ignored.
        if (TextUtils.isEmpty(event.uid))
            return;
        if (binding.recommendFriendView != null) {
            binding.recommendFriendView.onUserChanged(event.uid);
        }
    }


    public final void initViews() {
        ((ConstraintLayout.LayoutParams) binding.titleBar.getLayoutParams()).topMargin = ImmersionBar.getStatusBarHeight(this);
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.searchEdit.setOnEditorActionListener(this);
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    binding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    binding.clearButton.setVisibility(View.INVISIBLE);
                }
                // Recommendations stay hidden while search results or the empty view are on
                // screen, whatever the text is.
                if (binding.searchListView.getVisibility() == View.VISIBLE ||
                        binding.emptyView.getVisibility() == View.VISIBLE) {
                    binding.recommendFriendView.setVisibility(View.INVISIBLE);
                    binding.recommendTitleView.setVisibility(View.INVISIBLE);
                } else {
                    binding.recommendFriendView.setVisibility(View.VISIBLE);
                    binding.recommendTitleView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.clearButton.setOnClickListener(v -> {
            // Returns to the recommendation state. searchResults is left as it is and only hidden
            // with the list.
            binding.searchEdit.setText("");
            binding.recommendFriendView.setVisibility(View.VISIBLE);
            binding.recommendTitleView.setVisibility(View.VISIBLE);
            binding.recommendHintView.setVisibility(View.VISIBLE);
            binding.searchListView.setVisibility(View.INVISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        });

        binding.recommendFriendView.setPadding(0, getResources().getDimensionPixelSize(DimenRes.standard_10dp), 0, 0);

        binding.searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling stops with the last row visible. With 20 rows,
                // the last visible position must be 19, which is getCount() - 1.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && binding.searchListView.getLastVisiblePosition() == (binding.searchListView.getCount() - 1)) {
                    loadNextPage();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        initRecommendView();
    }

    public final void initRecommendView() {
        // The listener is set before checkEmpty so that callbacks from the card view reach this
        // activity.
        binding.recommendFriendView.listener = this;
        binding.recommendFriendView.checkEmpty();
    }

    public final void loadNextPage() {
        // Once the server reports the end, further scrolls send nothing. fetchSearchPage
        // separately drops calls made while a page is loading.
        if (isFinish)
            return;
        fetchSearchPage(searchKeyword);
    }

    @Override
    public void onEmpty() {
        // Created on demand before requestData is used.
        if (presenter == null) {
            presenter = new RequestManager(this);
        }
        this.requestData("chsFriend/recommendFriend", null, JSONObject.class, true, true,
                obj -> {
                    // Each response replaces the whole recommendation list with its "result"
                    // array.
                    JSONArray array = ((JSONObject) obj).optJSONArray("result");
                    recommendList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        RecommendInfo info = new RecommendInfo(AddFriendActivity.this, array.optJSONObject(i));
                        recommendList.add(info);
                    }
                    binding.recommendFriendView.addRecommends(recommendList);
                });
    }

    @Override
    public void onUserRemoved(String userId) {
        // Sends a friend application for the user taken off the card. On success it shows a toast
        // and posts a LevelEvent tagged "RecommendFriendList".
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        this.requestData("chsFriend/applyFriend", params, JSONObject.class, true, true,
                obj -> {
                    ToastHelper.INSTANCE.show(AddFriendActivity.this, "成功发送好友申请");
                    EventBus.getDefault().post(new LevelEvent("RecommendFriendList"));
                });
    }


    /**
     * Success callback for an invite sent from a search row. The view is held weakly so a pending
     * request does not keep the row alive; if the view is gone, nothing is changed or recorded.
     */
    public static class FriendInviteCallback implements RequestManager.SuccessListener {
        public final WeakReference<FriendItemView> viewRef;
        private final String uid;


        public FriendInviteCallback(FriendItemView view) {
            // Without a uid, only the button's look changes and invitedUids is not updated.
            this(view, null);
        }

        public FriendInviteCallback(FriendItemView view, String uid) {
            this.viewRef = new WeakReference<>(view);
            this.uid = uid;
        }

        @Override
        public void onSuccess(Object obj) {
            FriendItemView view = viewRef.get();
            if (view == null)
                return;
            // Gives the button the same disabled, invited look that getView uses for already
            // invited users.
            view.btn.setEnabled(false);
            view.btn.textView.setTextColor(Color.parseColor("#AEA9C1"));
            view.btn.textView.setText("已邀请");
            view.btn.setBackgroundResource(0);
            // The uid is recorded only when the row belongs to this activity. The redraw then
            // keeps recycled rows consistent.
            if (uid != null && view.getContext() instanceof AddFriendActivity) {
                AddFriendActivity activity = (AddFriendActivity) view.getContext();
                activity.invitedUids.add(uid);
                if (activity.friendAdapter != null) {
                    activity.friendAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Renders searchResults. getItem and getItemId return placeholders, so callers must read
     * searchResults by position.
     */
    public class SearchResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Rows are recycled, so every property set below must be set on every path.
            if (convertView == null) {
                view = new FriendItemView(AddFriendActivity.this);
            } else {
                view = convertView;
            }

            UserSearch search = searchResults.get(position);

            FriendItemView itemView = (FriendItemView) view;

            itemView.roundedAvatarView.bindUserInfo(search.getUserInfo());
            itemView.titleText.setUserName(search.getUserInfo());

            itemView.subTitleSecond.setText("ID: " + search.getUserInfo().getUid());

            itemView.setUserId(search.getUserInfo().getUid());


            // The separator is hidden on the last row only.
            if (position == searchResults.size() - 1) {
                itemView.separateLine.setVisibility(View.GONE);
            } else {
                itemView.separateLine.setVisibility(View.VISIBLE);
                itemView.separateLine.setBackgroundColor(Color.parseColor("#ECF8FB"));
            }

            itemView.btn.setGrayOnDisabled(false);

            // Button state priority is friend, then invitable, then invited. A non-friend shows
            // "+好友" only if neither the server flag nor invitedUids marks them as invited.
            if (search.isFriend()) {
                itemView.btn.setEnabled(false);
                itemView.btn.textView.setTextColor(Color.parseColor("#AEA9C1"));
                itemView.btn.textView.setText("好友");
                itemView.btn.setBackgroundResource(0);
            } else if (!search.isInvite() && !invitedUids.contains(search.getUserInfo().getUid())) {
                itemView.btn.setEnabled(true);
                itemView.btn.textView.setTextColor(Color.WHITE);
                itemView.btn.setBackgroundResource(DrawableRes.shape_change_nickname_history_use);
                itemView.btn.textView.setText("+好友");
            } else {
                itemView.btn.setEnabled(false);
                itemView.btn.textView.setTextColor(Color.parseColor("#AEA9C1"));
                itemView.btn.textView.setText("已邀请");
                itemView.btn.setBackgroundResource(0);
            }

            // The current user's own row has no button.
            if (TextUtils.equals(search.getUserInfo().uid, UserUtils.INSTANCE.getUserId2())) {
                itemView.btn.setVisibility(View.GONE);
            } else {
                itemView.btn.setVisibility(View.VISIBLE);
            }

            itemView.wrapLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 快速点击
                    if (ClickGuard.onClick(v))
                        return;
                    ChatRouter.startChat(AddFriendActivity.this, search.getUserInfo().getUid());
                }
            });

            itemView.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 快速点击
                    if (ClickGuard.onClick(v))
                        return;
                    // Double-brace initialization builds the request map with the single "uid"
                    // parameter.
                    Map<String, Object> map = new HashMap<String, Object>() {{
                        put("uid", search.getUserInfo().getUid());
                    }};
                    // No response type is parsed; the callback marks this user invited on
                    // success.
                    AddFriendActivity.this.requestData("chsFriend/applyFriend", map, null, true, true,
                            new AddFriendActivity.FriendInviteCallback(itemView, search.getUserInfo().getUid()));
                }
            });

            return view;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice playback when the screen leaves the foreground.
        VoicePlayer.getInstance().stop();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the keyboard's search action or an Enter key. The event is null for plain IME
        // actions, so it is checked before use.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            //预防多次点击
            if (BackPressGuard.isFastClick()) {
                // A throttled press returns false and leaves the action unhandled.
                return false;
            }

            String content = v.getText().toString();
            performSearch(content);
            return true;
        }
        return false;
    }

    public final void performSearch(String content) {
        // Blank or whitespace-only input is ignored. Otherwise the untrimmed text becomes the
        // keyword.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        searchKeyword = content;
        // Resets the cursor so the first reply clears old results. The generation bump orphans any
        // pending request, and clearing isLoading keeps that request from blocking this one.
        searchId = 0;
        searchGeneration++;
        isLoading = false;
        fetchSearchPage(content);
        // Jumps back to the top row for the new search.
        binding.searchListView.setSelection(0);
    }

    public final void fetchSearchPage(String keyword) {
        // A scroll-triggered call made while loading is dropped, not queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Captured so the callbacks can tell whether a newer search has started meanwhile.
        final int generation = searchGeneration;
        // The request runs on the io scheduler and its callbacks on the main thread, where the
        // views are touched.
        HttpClient.instance.create(ApiService.class)
                .searchUser(keyword, String.valueOf(searchId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (generation != searchGeneration) {
                            return;
                        }
                        isLoading = false;
                        // searchId is still 0 only for the first page of the current search, so
                        // results of older searches are discarded here.
                        if (searchId == 0) {
                            searchResults.clear();
                        }
                        JSONArray array = IModel.optJSONArray(result, "result");
                        // An empty first page shows a toast and leaves the list and empty view as
                        // they were. An empty later page adds nothing.
                        if (array.toString().endsWith("[]") && searchResults.size() == 0) {
                            ToastHelper.INSTANCE.show("没有找到该用户噢～");
                        } else if (array.length() > 0) {
                            binding.searchListView.setVisibility(View.VISIBLE);
                            binding.emptyView.setVisibility(View.GONE);
                            for (int i = 0; i < array.length(); i++) {
                                UserSearch search = JsonParser.getInstance()
                                        .parse(array.optJSONObject(i).toString(), UserSearch.class);
                                searchResults.add(search);
                            }
                        }

                        // The adapter is attached lazily on the first successful response.
                        if (binding.searchListView.getAdapter() == null) {
                            friendAdapter = new SearchResultAdapter();
                            binding.searchListView.setAdapter(friendAdapter);
                        }

                        JSONObject pages = IModel.optJSONObject(result, "pages");
                        // Cursor and end flag for the next loadNextPage come from the "pages"
                        // object.
                        searchId = IModel.optInt(pages, "search_id");
                        isFinish = IModel.optBoolean(pages, "is_finish");

                        friendAdapter.notifyDataSetChanged();
                        KeyboardUtil.hideKeyboard((Context) AddFriendActivity.this);

                        // Once results are shown, the whole recommendation section, hint included,
                        // is hidden.
                        if (binding.searchListView.getVisibility() == View.VISIBLE ||
                                binding.emptyView.getVisibility() == View.VISIBLE) {
                            binding.recommendFriendView.setVisibility(View.INVISIBLE);
                            binding.recommendTitleView.setVisibility(View.INVISIBLE);
                            binding.recommendHintView.setVisibility(View.INVISIBLE);
                        } else {
                            binding.recommendFriendView.setVisibility(View.VISIBLE);
                            binding.recommendTitleView.setVisibility(View.VISIBLE);
                            binding.recommendHintView.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        super.onFailed(throwable);
                        // Stale failures are ignored. A current failure clears isLoading so the
                        // next scroll can retry the same page.
                        if (generation != searchGeneration) {
                            return;
                        }
                        isLoading = false;
                    }
                });
    }
}
