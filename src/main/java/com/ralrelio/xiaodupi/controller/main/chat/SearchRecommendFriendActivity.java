/*
 * Lets the user pick a friend who will receive a recommended-friend message. The message comes in
 * through the launching Intent, and typing in the search box queries the IM client for matching
 * friends. Tapping a result asks for confirmation and then sends the message to that conversation.
 * Every text change reruns the search and replaces searchResults, which FriendAdapter reads
 * directly. A tap runs a chain of nested listeners: FriendClickListener shows the dialog,
 * RecommendConfirmListener builds and sends the message, and RecommendSendResultListener shows a
 * toast and finishes with RESULT_OK.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.RecommendFriendMessage;
import com.ralrelio.xiaodupi.controller.main.chat.view.ShareFriendListItemView;
import com.ralrelio.xiaodupi.model.chat.ConversationInfo;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity3;
import unnamed.ClickGuard;
import unnamed.DialogUtil;
import unnamed.DrawableRes;
import unnamed.FriendListConverter;
import unnamed.LayoutIds;
import unnamed.MessageReadManager;
import unnamed.MessageSender;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.XdpImClient;

public class SearchRecommendFriendActivity extends BaseActivity3 {

    @BindView(6942)
    public TextView tvHint;
    @BindView(5288)
    public EditText searchET;
    @BindView(5615)
    public ImageView clearIV;
    @BindView(6332)
    public RelativeLayout searchDataRL;
    @BindView(6009)
    public TextView tvNoData;
    @BindView(6427)
    public RecyclerView friendListRV;
    @BindView(6993)
    public TextView noSearchDataTV;
    @BindView(6717)
    public ImageView titleIV;

    /**
     * Rows shown by FriendAdapter: an optional header followed by friend rows. searchFriends
     * replaces the list object, and the adapter reads this field on every call, so it never holds
     * an old copy.
     */
    public List<ConversationInfo> searchResults = new ArrayList<>();
    public FriendAdapter friendAdapter;

    /**
     * Content to forward, read from the launching Intent in onCreate. Its name appears in the
     * confirm dialog, and the object itself becomes the sent message's content.
     */
    public RecommendFriendMessage recommendFriendMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_search_friend);
        super.onCreate(savedInstanceState);
        // Binding runs after setContentView so the @BindView ids resolve against the inflated
        // layout. Both init calls below depend on those fields.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        recommendFriendMessage = intent.getParcelableExtra("ExtraRecommendFriend");
        initSearchInput();
        initRecyclerView();
    }

    @Override
    public void closePage() {
        // Hides the soft keyboard, using the list's window token, before the base class closes the
        // page.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(friendListRV.getWindowToken(),0);
        super.closePage();
    }

    public final void initRecyclerView() {
        friendListRV.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here but is attached to the list only by searchFriends, once a
        // query returns rows.
        friendAdapter = new FriendAdapter();
        friendListRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any drag over the list dismisses the keyboard. Returning false leaves the event
                // unconsumed, so the RecyclerView still scrolls.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE){
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(friendListRV.getWindowToken(),0);
                }
                return false;
            }
        });

    }

    public final void initSearchInput() {
        titleIV.setImageDrawable(getResources().getDrawable(DrawableRes.ql_haoyousousuo_biaoti));
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every keystroke with non-empty text reruns the full search. Emptying the box
            // restores the hint and hides the results, the clear icon and the no-result text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 搜索好友
                if (s.length() > 0) {
                    tvHint.setVisibility(View.GONE);
                    searchFriends(s.toString());
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                    searchDataRL.setVisibility(View.INVISIBLE);
                    clearIV.setVisibility(View.INVISIBLE);
                    noSearchDataTV.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Focus starts in the search box so typing can begin immediately.
        searchET.requestFocus();
    }

    @OnClick(5615)
    public void clearSearch() {
        // Setting empty text fires the watcher's empty branch, which already hides the results and
        // the clear icon. The next line hides the results area directly as well.
        searchET.setText("");
        searchDataRL.setVisibility(View.INVISIBLE);
    }

    /**
     * 搜索好友
     */
    public final List<ConversationInfo> buildConversationList(String queryStr) {
        // Example: a query matching three friends returns four rows, with the header titled 我的好友
        // ("my friends") first and then the three friends in the order received. No match returns
        // an empty list with no header.
        List<ConversationInfo> conversationInfoList = new ArrayList<>();

        List<IMFriend> xdpFriendList = searchRecommendFriends(queryStr);

        for (int i = 0; i < xdpFriendList.size(); i++) {
            IMFriend xdpFriend = xdpFriendList.get(i);
            if (i == 0) {
                conversationInfoList.add(new ConversationInfo("我的好友"));
            }
            // Each friend row copies the uid, display name, avatar border and URL, VIP level and
            // media name from the friend record. The list item displays these values, and the send
            // step addresses the message by targetId.
            ConversationInfo conversationInfo = new ConversationInfo(
                    xdpFriend.getFriend().getUid(),
                    0,
                    "",
                    xdpFriend.getFriend().getConvName(),
                    xdpFriend.getFriend().getAvatarBorder(),
                    xdpFriend.getFriend().getAvatarUrl(),
                    xdpFriend.getFriend().getVipLevel(),
                    xdpFriend.getFriend().getMediaName()
            );
            conversationInfoList.add(conversationInfo);
        }
        return conversationInfoList;
    }

    public final List<IMFriend> searchRecommendFriends(String queryStr) {
        // Passes the query and 50 to getFriendsPage and converts the returned page into IMFriend
        // objects. The call returns its result directly, so the search runs on the caller's
        // thread, which is the UI thread inside the text watcher.
        return FriendListConverter.convert(XdpImClient.getInstance().getFriendsPage(queryStr, 50));
    }

    public final void searchFriends(String queryStr) {
        // The clear icon becomes visible for any non-empty query, even when nothing matches.
        clearIV.setVisibility(View.VISIBLE);
        searchResults.clear();
        searchResults = buildConversationList(queryStr);

        // With results, the adapter is attached and refreshed before the results area is shown.
        // With none, only the no-result text is shown.
        if (searchResults.size() > 0) {
            noSearchDataTV.setVisibility(View.INVISIBLE);
            friendListRV.setAdapter(friendAdapter);
            friendAdapter.notifyDataSetChanged();
            searchDataRL.setVisibility(View.VISIBLE);
        } else {
            noSearchDataTV.setVisibility(View.VISIBLE);
            searchDataRL.setVisibility(View.INVISIBLE);
        }
    }

    public class FriendAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Reads the live searchResults field, so the count follows whatever list the latest
            // search stored.
            return searchResults.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ConversationInfo friend = searchResults.get(position);
            ShareFriendListItemView view = (ShareFriendListItemView) holder.itemView;
            // A non-empty title marks the section header, which displays only that title. Rows
            // with an empty title are bound as friends with their full profile.
            if (!friend.title.equals("")) {
                view.setData(friend.title);
                view.setOnClickListener(null);
            } else {
                view.bind(friend.targetId, friend.name, friend.avatarBorder, friend.avatarUrl, friend
                        .vipLevel, friend.mediaName, friend.convType);
                // A new listener on every bind keeps a recycled view tied to the row it currently
                // shows. Header rows get no listener.
                view.setOnClickListener(new SearchRecommendFriendActivity.FriendAdapter.FriendClickListener(this, friend));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is a single view type, and the kind of row is chosen only in onBindViewHolder,
            // so any recycled view may receive either kind.
            ShareFriendListItemView view = new ShareFriendListItemView(SearchRecommendFriendActivity.this);
            return new SearchRecommendFriendActivity.FriendAdapter.FriendViewHolder(view);
        }

        /**
         * Plain holder: rows are reached through itemView, with no cached child views.
         */
        class FriendViewHolder extends RecyclerView.ViewHolder {

            FriendViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Tap handler created per bind. It keeps the conversation it was built for, so the
         * confirmation targets the row that was shown when it was bound.
         */
        class FriendClickListener implements View.OnClickListener {
            private final ConversationInfo info;
            private final SearchRecommendFriendActivity.FriendAdapter adapter;

            FriendClickListener(SearchRecommendFriendActivity.FriendAdapter adapter, ConversationInfo info) {
                this.adapter = adapter;
                this.info = info;
            }

            @Override
            public void onClick(View v) {
                // Taps that ClickGuard.onClick flags are ignored, and no dialog opens for them.
                if (ClickGuard.onClick(v)) {
                    return;
                }

                // The prompt asks whether to recommend the forwarded person to the tapped row's
                // name. Confirming runs RecommendConfirmListener.
                DialogUtil.show(SearchRecommendFriendActivity.this,
                        "确定把" + recommendFriendMessage.getName() + "推荐给" + info.name + "？",
                        new SearchRecommendFriendActivity.FriendAdapter.FriendClickListener.RecommendConfirmListener(this),
                        null);
            }

            class RecommendConfirmListener implements DialogUtil.ConfirmCallback {

                private final SearchRecommendFriendActivity.FriendAdapter.FriendClickListener clickListener;

                RecommendConfirmListener(SearchRecommendFriendActivity.FriendAdapter.FriendClickListener clickListener) {
                    this.clickListener = clickListener;
                }

                @Override
                public void onConfirm() {
                    ConversationInfo conv = clickListener.info;
                    // The message is addressed by the tapped conversation's targetId and convType,
                    // carries the recommended-friend content, and has the current user attached as
                    // sender.
                    DPMessage message = DPMessage.obtain(conv.targetId, conv.convType, recommendFriendMessage);
                    message.setUser(new DPFriend(UserUtils.INSTANCE.getUserInfo()));
                    MessageSender messageSender = MessageSender.getInstance(SearchRecommendFriendActivity.this);
                    // The result listener is set before send so that the outcome of this send is
                    // delivered to this screen.
                    messageSender.setSendListener(new SearchRecommendFriendActivity.FriendAdapter.FriendClickListener.RecommendConfirmListener.RecommendSendResultListener(this));
                    messageSender.send(message);
                }

                class RecommendSendResultListener implements MessageReadManager.SendListener {

                    private final SearchRecommendFriendActivity.FriendAdapter.FriendClickListener.RecommendConfirmListener confirmListener;

                    RecommendSendResultListener(SearchRecommendFriendActivity.FriendAdapter.FriendClickListener.RecommendConfirmListener confirmListener) {
                        this.confirmListener = confirmListener;
                    }

                    /**
                     * On success the keyboard is dismissed before finish, and the caller receives
                     * RESULT_OK.
                     */
                    @Override
                    public void onConfirmed() {
                        ToastHelper.INSTANCE.show(SearchRecommendFriendActivity.this, "推荐好友成功");
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(friendListRV.getWindowToken(),0);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onResultReceived(int code, String errMsg) {
                        // For code 4, a non-empty server message is shown as it is. Otherwise
                        // convType 1 gives the left-the-group text, and any other type gives the
                        // deleted-as-friend text. Example: code 4 with an empty errMsg and
                        // convType 1 shows 你已经不在群里了. Every other code shows the generic failure
                        // toast.
                        if (code == 4) {
                            // beRemoved 被踢出群聊或删除好友
                            if (!TextUtils.isEmpty(errMsg)) {
                                ToastHelper.INSTANCE.show(SearchRecommendFriendActivity.this, errMsg);
                            } else {
                                ToastHelper.INSTANCE.show(SearchRecommendFriendActivity.this, clickListener.info.convType == 1 ? "你已经不在群里了( ..›ᴗ‹..)" : "TA把你删除好友了");
                            }
                        } else {
                            ToastHelper.INSTANCE.show(SearchRecommendFriendActivity.this, "推荐好友失败");
                        }

                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(friendListRV.getWindowToken(),0);
                        // Failure also returns RESULT_OK and finishes, so the result code alone
                        // does not tell the caller whether sending worked.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        }
    }
}
