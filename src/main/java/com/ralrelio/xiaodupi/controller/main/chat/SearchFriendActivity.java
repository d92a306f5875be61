/*
 * Lets the user search friends by name and, in share mode, friends plus group chats, then either
 * open a chat or send shared content to the chosen conversation. Each non-empty edit of the search
 * field runs a fresh query through XdpImClient, and the result replaces friends or rebuilds
 * conversations. One adapter reads whichever list shareMode selects. Outside share mode the list
 * ends with a footer row that, like searchExtraLayout, opens SearchInnerFriendActivity with the
 * current query. In share mode a confirmed dialog sends one message built from the intent extras,
 * followed by a text message when a note was typed, and the screen then finishes with RESULT_OK.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.LinkMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.main.chat.friend.SearchInnerFriendActivity;
import com.ralrelio.xiaodupi.controller.main.chat.view.ShareFriendListItemView;
import com.ralrelio.xiaodupi.model.chat.ConversationInfo;
import com.ralrelio.xiaodupi.model.chat.IMFriend;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity3;
import unnamed.ChatRouter;
import unnamed.ClickGuard;
import unnamed.DialogUtil;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.FriendListConverter;
import unnamed.IntimateFriendItemView;
import unnamed.LayoutIds;
import unnamed.MessageReadManager;
import unnamed.MessageSender;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.XdpImClient;

public class SearchFriendActivity extends BaseActivity3 {
    @BindView(5615)
    ImageView clearIV;
    @BindView(6427)
    RecyclerView friendListRV;
    @BindView(6993)
    TextView noSearchDataTV;
    @BindView(5288)
    EditText searchET;
    @BindView(6332)
    RelativeLayout searchDataRL;
    @BindView(6942)
    TextView tvHint;
    @BindView(6009)
    TextView tvNoData;
    @BindView(6490)
    RelativeLayout searchExtraLayout;
    @BindView(7033)
    XdpAutoTextView tvSearch;
    @BindView(6717)
    ImageView titleIV;
    @BindView(7211)
    RelativeLayout viewHeader;


    /**
     * Created in initRecyclerView but attached to friendListRV only when a search returns rows;
     * the same instance serves both modes.
     */
    private SearchResultListAdapter searchAdapter;

    /**
     * Holds the non-share rows and is replaced on every non-empty edit; in share mode it is also
     * filled, but only to build conversations.
     */
    private List<IMFriend> friends = new ArrayList<>();

    /**
     * Read once in onCreate and never changed; it decides the row count, the view types, the item
     * view class and the click action in the adapter.
     */
    private boolean shareMode;

    /**
     * Flattened share-mode rows: a title row before the first friend, friend rows with convType 0,
     * a title row before the first group, then group rows with convType 1.
     */
    private List<ConversationInfo> conversations = new ArrayList<>();
    private List<DPDiscussion> discussions = new ArrayList<>();
    /**
     * Share payload extras; onConfirm prefers sharedContent, then screenShotPath, then a link
     * built from the three type strings.
     */
    private String screenShotPath;
    private String shareTitleType, shareImgType, shareUrlType;
    private MessageContent sharedContent;


    /**
     * Setting empty text fires the watcher's empty branch, which restores the hint and hides the
     * clear icon; searchDataRL is hidden here as well.
     */
    @OnClick(5615)
    public void clearSearch() {
        searchET.setText("");
        searchDataRL.setVisibility(View.INVISIBLE);

    }

    /**
     * Same action as the footer row: hide the keyboard, then pass the current query on as the
     * search_inner extra.
     */
    @OnClick(6490)
    public void clickSearchMore() {
        hideKeyboard();
        Intent intent = new Intent(this, SearchInnerFriendActivity.class);
        intent.putExtra("search_inner", searchET.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_search_friend);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Extras are read before the views are set up, because the watcher and the adapter read
        // shareMode on every callback.
        shareMode = getIntent().getBooleanExtra("searchFriendForShare", false);
        shareTitleType = getIntent().getStringExtra("ExtraShareTitleType");
        shareImgType = getIntent().getStringExtra("ExtraTShareImgType");
        shareUrlType = getIntent().getStringExtra("ExtraTShareURLType");
        screenShotPath = getIntent().getStringExtra("ExtraScreenShoot");
        sharedContent = (MessageContent) getIntent().getParcelableExtra("extraMessageContent");

        initSearchViews();
        initRecyclerView();
    }

    /**
     * Takes the list's window token, so the keyboard closes whether or not a view holds focus.
     */
    @Override
    public void goBack() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
        super.goBack();
    }

    /**
     * Takes the token from the focused view, so it expects some view in the window to hold focus,
     * as searchET does after initSearchViews.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
    }

    private void initRecyclerView() {
        friendListRV.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchResultListAdapter();
        friendListRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    //滑动列表时收起键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) SearchFriendActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                }
                // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls
                // after the keyboard is hidden.
                return false;
            }
        });
    }


    private void initSearchViews() {
        viewHeader.setPadding(0, getResources().getDimensionPixelSize(DimenRes.view_header_padding), 0, 0);
        backButton.setBackgroundResource(DrawableRes.img_xiaozhishi_fanhui);
        backButton.setMusicEnable(false);

        titleIV.setImageDrawable(getResources().getDrawable(DrawableRes.lt_image_sousuo));
        // The watcher drives the whole screen: a non-empty query either rebuilds the share list or
        // reruns the friend search, and empty text resets to the hint.
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tvHint.setVisibility(View.GONE);
                    if (shareMode) {
                        refreshSearchResults(s.toString());
                    } else {
                        clearIV.setVisibility(View.VISIBLE);
                        // friends is reassigned before notifyDataSetChanged, so the adapter counts
                        // the new list plus one footer; for example, 3 matches give 4 rows, and
                        // the last one is the footer.
                        friends = searchFriends(s.toString());
                        // Same text the footer row builds in onBindViewHolder, kept here for when
                        // the list is hidden.
                        tvSearch.setText("\u641c\u7d22\u66f4\u591a\"" + s.toString() + "\" ");
                        if (friends.size() > 0) {
                            noSearchDataTV.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.GONE);
                            searchExtraLayout.setVisibility(View.GONE);
                            friendListRV.setVisibility(View.VISIBLE);
                            // The adapter is set on every match because initRecyclerView never
                            // attaches it.
                            friendListRV.setAdapter(searchAdapter);
                            searchAdapter.notifyDataSetChanged();
                            searchDataRL.setVisibility(View.VISIBLE);
                        } else {
                            // With no friend match the list is hidden and searchExtraLayout stays
                            // as the only way to search further.
                            friendListRV.setVisibility(View.GONE);
                            searchDataRL.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.VISIBLE);
                            searchExtraLayout.setVisibility(View.VISIBLE);
                            noSearchDataTV.setVisibility(View.GONE);
                        }


                    }

                } else {
                    // Empty text leaves friends and conversations as they were and only hides the
                    // result area.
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
        searchET.requestFocus();
    }

    /**
     * Queries XdpImClient with the name and a fixed 50, then converts the returned page to
     * IMFriend rows with FriendListConverter.
     */
    private List<IMFriend> searchFriends(String name) {
        return FriendListConverter.convert(XdpImClient.getInstance().getFriendsPage(name, 50));
    }

    /**
     * Group chats matching the name, with the same fixed 50 passed through.
     */
    private List<DPDiscussion> searchDiscussions(String name) {
        return XdpImClient.getInstance().getDiscussions(name, 50);
    }

    /**
     * Rebuilds conversations from scratch on every share-mode edit. With 2 friends and 1 group the
     * list becomes friend title, friend, friend, group title, group, which is 5 rows; a kind with
     * no matches gets no title row.
     */
    private void refreshSearchResults(String message) {
        clearIV.setVisibility(View.VISIBLE);
        conversations.clear();
        friends = searchFriends(message);
        //加上好友标题
        for (int i = 0; i < friends.size(); i++) {

            IMFriend f = friends.get(i);
            if (i == 0) {
                conversations.add(new ConversationInfo("\u6211\u7684\u597d\u53cb"));
            }
            // Friend rows use convType 0 and carry gender; the group rows below use convType 1 and
            // have no gender argument.
            conversations.add(new ConversationInfo(f.getFriend().getUid(), 0,
                    "", f.getFriend().getConvName(),
                    f.getFriend().getAvatarBorder(),
                    f.getFriend().getAvatarUrl(),
                    f.getFriend().getVipLevel(), f.getFriend().getMediaName(),
                    f.getFriend().getUserInfo().getGender()));
        }


        //加上群组标题
        discussions = searchDiscussions(message);
        for (int i = 0; i < discussions.size(); i++) {
            DPDiscussion d = discussions.get(i);
            if (i == 0) {
                conversations.add(new ConversationInfo("\u6211\u7684\u7fa4\u804a"));
            }
            conversations.add(new ConversationInfo(d.getId(), 1, "", d.getName(), d.getConvAvatarBorder(),
                    d.getAvatarUrl(),
                    d.getVipLevel(), d.getConvName()));

        }
        // noSearchDataTV shows only when both the friend search and the group search return
        // nothing.
        if (conversations.size() > 0) {
            noSearchDataTV.setVisibility(View.INVISIBLE);
            friendListRV.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
            searchDataRL.setVisibility(View.VISIBLE);
        } else {
            noSearchDataTV.setVisibility(View.VISIBLE);
            searchDataRL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Serves both modes from the activity's lists: in share mode each row is one entry of
     * conversations, otherwise each row is one friend, followed by one footer.
     */
    public class SearchResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Outside share mode one row is added for the footer, so zero friends still gives one row,
         * although the watcher hides the list in that case.
         */
        @Override
        public int getItemCount() {

            if (shareMode) {
                return conversations.size();
            }
            return friends.size() + 1;
        }

        /**
         * Type 1 is the footer and exists only outside share mode at the last index. Share-mode
         * title and conversation rows are both type 0 and differ only in how they are bound.
         */
        @Override
        public int getItemViewType(int position) {
            if (!shareMode && position == getItemCount() - 1) {
                return 1;
            } else {
                return 0;
            }
        }

        /**
         * shareMode is fixed after onCreate, so the casts in onBindViewHolder always match the
         * view class created here for type 0.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_search_friend_more, parent, false);
                return new SearchResultFooterViewHolder(view);
            } else {
                if (shareMode) {
                    return new SearchResultItemViewHolder(new ShareFriendListItemView(SearchFriendActivity.this));
                } else {
                    return new SearchResultItemViewHolder(new IntimateFriendItemView(SearchFriendActivity.this));
                }

            }


        }

        /**
         * The footer text is read from searchET at bind time rather than stored, so it follows the
         * latest query.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (getItemViewType(position) == 1) {
                if (holder instanceof SearchResultFooterViewHolder) {
                    SearchResultFooterViewHolder footerViewHolder = (SearchResultFooterViewHolder) holder;
                    footerViewHolder.tvSearch.setText("\u641c\u7d22\u66f4\u591a\"" + searchET.getText().toString() + "\" ");
                }
            } else {
                if (shareMode) {
                    ConversationInfo info = conversations.get(position);
                    ShareFriendListItemView itemView = (ShareFriendListItemView) holder.itemView;
                    // A non-empty title marks a header row, which gets only setData; every other
                    // row binds the conversation fields.
                    if(!info.title.equals(""))
                    {
                        itemView.setData(info.title);
                    }
                    else
                    {
                        itemView.bind(info.targetId, info.name,
                                info.avatarBorder, info.avatarUrl,
                                info.vipLevel, info.mediaName, info.convType);
                    }

                    // A new listener is set on each bind, so the captured info matches the row now
                    // shown even when holders are recycled.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A true result from ClickGuard drops the click. The footer and friend
                            // rows use the same guard. Header rows open no dialog.
                            if (ClickGuard.onClick(view) || !info.title.equals(""))
                                return;

                            // The message is built only inside onConfirm, and msg is sent later as
                            // a separate text message when it is not empty.
                            DialogUtil.showShareDialog(SearchFriendActivity.this,
                                    info,
                                    new DialogUtil.OnShareConfirmListener() {
                                        @Override
                                        public void onConfirm(String msg) {
                                            MessageContent content;
                                            String toId;
                                            int convType;
                                            // Payload priority is sharedContent, then an image
                                            // from screenShotPath, then a link from the three type
                                            // extras; the target and convType always come from the
                                            // tapped row.
                                            if (null != sharedContent) {
                                                content = sharedContent;
                                                toId = info.targetId;
                                                convType = info.convType;

                                            } else if (!TextUtils.isEmpty(screenShotPath)) {
                                                content = ImageMessage.obtain(
                                                        screenShotPath
                                                );
                                                toId = info.targetId;
                                                convType = info.convType;

                                            } else {
                                                content = LinkMessage.obtain(shareTitleType, shareImgType, shareUrlType);
                                                toId = info.targetId;
                                                convType = info.convType;

                                            }


                                            DPMessage message = DPMessage.obtain(
                                                    toId,
                                                    convType,
                                                    content
                                            );
                                            // The message is stamped with the current user's info
                                            // as its sender before sending.
                                            DPFriend sender = new DPFriend(UserUtils.INSTANCE.getUserInfo());
                                            message.setUser(sender);
                                            MessageSender messageSender = MessageSender.getInstance(SearchFriendActivity.this);
                                            messageSender.setCallback(new MessageReadManager.SendCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    // With an empty note this is the last step; with a
                                                    // note the screen stays open until the callback in
                                                    // shareToConversation finishes it.
                                                    if (TextUtils.isEmpty(msg)) {
                                                        ToastHelper.INSTANCE.show(SearchFriendActivity.this,"\u5df2\u5206\u4eab");
                                                        InputMethodManager inputMethodManager = (InputMethodManager) SearchFriendActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                        inputMethodManager.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    } else {
                                                        // 附言不为空时再单独发一条文字消息
                                                        shareToConversation(info,msg);
                                                    }

                                                }

                                                @Override
                                                public void onFailure(int what, String message) {
                                                    // Any failure code other than 4 shows the server
                                                    // message or 发送失败. Code 4 shows the server message if
                                                    // there is one, and otherwise a group or private
                                                    // fallback chosen by convType.
                                                    if (what != 4) {
                                                        ToastHelper.INSTANCE.show(SearchFriendActivity.this,TextUtils.isEmpty(message) ? "\u53d1\u9001\u5931\u8d25" : message);
                                                    } else {
                                                        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(message)) {
                                                            // 接口失败的提示
                                                            ToastHelper.INSTANCE.show(SearchFriendActivity.this,message);
                                                        } else {
                                                            if (info.convType == 1) {
                                                                // 群无异常的提示
                                                                ToastHelper.INSTANCE.show(SearchFriendActivity.this,"\u4f60\u5df2\u7ecf\u4e0d\u5728\u7fa4\u91cc\u4e86( ..\u203a\u1d17\u2039..)");
                                                            } else {
                                                                // 单聊无异常的提示
                                                                ToastHelper.INSTANCE.show(SearchFriendActivity.this,"TA\u628a\u4f60\u5220\u9664\u597d\u53cb\u4e86");
                                                            }
                                                        }
                                                    }
                                                    // Every failure path still hides the keyboard, sets
                                                    // RESULT_OK and finishes, the same as a success.
                                                    InputMethodManager inputMethodManager = (InputMethodManager) SearchFriendActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    inputMethodManager.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }
                                            });
                                            messageSender.send(message);
                                        }


                                    },
                                    null);
                        }
                    });

                } else {
                    // Non-share positions map straight onto friends; the footer index never
                    // reaches here because its type is 1.
                    IMFriend friend = friends.get(position);

                    IntimateFriendItemView itemView = (IntimateFriendItemView) holder.itemView;
                    itemView.setData(friend);
                    // Tapping a friend opens its chat by uid, after the same ClickGuard check the
                    // footer uses.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClickGuard.onClick(view))
                                return;
                            ChatRouter.openChat(SearchFriendActivity.this, friend.getFriend().getUid());
                        }
                    });
                }
            }


        }

        /**
         * Second step of a share with a note: sends msg as a plain text message to the same target
         * and convType. It ends the screen on either outcome, with the same toasts and failure
         * handling as the first send.
         */
        private void shareToConversation(ConversationInfo info,String msg) {
            DPMessage
                    message = DPMessage.obtain(
                    info.targetId,
                    info.convType,
                    TextMessage.obtain(msg)
            );
            DPFriend sender = new DPFriend(UserUtils.INSTANCE.getUserInfo());
            message.setUser(sender);
            MessageSender messageSender = MessageSender.getInstance(SearchFriendActivity.this);
            messageSender.setCallback(new MessageReadManager.SendCallback() {
                @Override
                public void onSuccess() {

                    ToastHelper.INSTANCE.show(SearchFriendActivity.this,"\u5df2\u5206\u4eab");
                    InputMethodManager inputMethodManager = (InputMethodManager) SearchFriendActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                    setResult(RESULT_OK);
                    finish();


                }

                @Override
                public void onFailure(int what, String message) {
                    if (what != 4) {
                        ToastHelper.INSTANCE.show(SearchFriendActivity.this,TextUtils.isEmpty(message) ? "\u53d1\u9001\u5931\u8d25" : message);
                    } else {
                        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(message)) {
                            // 接口失败的提示
                            ToastHelper.INSTANCE.show(SearchFriendActivity.this,message);
                        } else {
                            if (info.convType == 1) {
                                // 群无异常的提示
                                ToastHelper.INSTANCE.show(SearchFriendActivity.this,"\u4f60\u5df2\u7ecf\u4e0d\u5728\u7fa4\u91cc\u4e86( ..\u203a\u1d17\u2039..)");
                            } else {
                                // 单聊无异常的提示
                                ToastHelper.INSTANCE.show(SearchFriendActivity.this,"TA\u628a\u4f60\u5220\u9664\u597d\u53cb\u4e86");
                            }
                        }
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) SearchFriendActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                    setResult(RESULT_OK);
                    finish();

                }
            });
            messageSender.send(message);
        }


        /**
         * Plain holder; all binding happens in onBindViewHolder through casts of holder.itemView.
         */
        class SearchResultItemViewHolder extends RecyclerView.ViewHolder {


            public SearchResultItemViewHolder(View itemView) {
                super(itemView);
            }


        }


        /**
         * ButterKnife.bind fills tvSearch through its binding class, and the whole row is the
         * click target.
         */
        public class SearchResultFooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(7033)
            XdpAutoTextView tvSearch;

            SearchResultFooterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // After the ClickGuard check this repeats clickSearchMore: hide the keyboard and
                // open the inner search with the current query.
                if (ClickGuard.onClick(view))
                    return;
                hideKeyboard();
                Intent intent = new Intent(SearchFriendActivity.this, SearchInnerFriendActivity.class);
                intent.putExtra("search_inner", searchET.getText().toString());
                startActivity(intent);
            }
        }

    }


}
