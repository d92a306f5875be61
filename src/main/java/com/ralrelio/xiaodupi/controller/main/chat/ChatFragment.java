/*
 * Shows the chat tab's conversation list and keeps it current. When the view is created, it loads
 * conversations from the IM client behind a loading dialog the user cannot dismiss. It then fills
 * a RecyclerView adapter that has a search/create-group header, an invite view, an optional
 * new-friend header, an empty view and a "no more" footer. EventBus handlers find the matching
 * conversation by target id (and type where checked), change it in place, and either notify one
 * row or go through the refresh throttle. Immediate single-row refreshes are gated by needRefresh,
 * which a Timer countdown turns back on, and by scrolling, which also blocks throttled refreshes
 * while the user drags. initViews runs before EventBus registration, and the timer is cancelled
 * before unregistering in onDestroy.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ralrelio.component.base.fragment.BaseBindingFragment;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CommandMessage;
import com.ralrelio.xiaodupi.controller.main.chat.friend.AddFriendActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.InviteView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.FriendApplyListActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.FriendListActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CardRecommendFriendView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatNewMessageItemView;
import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView;
import com.ralrelio.xiaodupi.controller.main.chat.view.FriendChatItemView;
import com.ralrelio.xiaodupi.controller.main.chat.view.associaiton.ChatListHeaderView;
import com.ralrelio.xiaodupi.controller.main.school.weather.CityListActivity;
import com.ralrelio.xiaodupi.model.event.DeleteFriendEvent;
import com.ralrelio.xiaodupi.model.event.WeatherCityChangeEvent;
import com.ralrelio.xiaodupi.model.event.im.ChangeDiscussionDisturbEvent;
import com.ralrelio.xiaodupi.model.event.im.ConnectStateChangeEvent;
import com.ralrelio.xiaodupi.model.event.im.ConversationTopStatusChangeEvent;
import com.ralrelio.xiaodupi.model.event.im.DeleteConversationEvent;
import com.ralrelio.xiaodupi.model.event.im.DeleteMessageEvent;
import com.ralrelio.xiaodupi.model.event.im.DiscussionUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.ExitChatActivityEvent;
import com.ralrelio.xiaodupi.model.event.im.IMUserInfoUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageRecallEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.NewMessageEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.ConversationCallback;
import unnamed.ConversationHelper;
import unnamed.ConversationListUtils;
import unnamed.AnimRes;
import unnamed.ListUtils;
import unnamed.NetworkUtil;
import unnamed.DrawableRes;
import unnamed.ClickGuard;
import com.ralrelio.xiaodupi.controller.main.chat.group.CreateDiscussionGroupActivity;
import unnamed.RequestManager;
import unnamed.TaskRedDotManager;
import unnamed.TaskRedDotManager.Type;
import unnamed.XdpImClient;
import unnamed.LayoutUtils;
import unnamed.LoadingDialog;
import unnamed.FragmentChatBinding;
import unnamed.UserUtils;
import unnamed.DensityUtil2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.RefreshThrottle;
import unnamed.Logger2;
import unnamed.ExposureTracker;
import unnamed.ScreenUtils;
import unnamed.ActivityHost;
import unnamed.FriendChatAdapter;
import unnamed.ToastHelper;

/**
 * Also receives callbacks from recommend-friend cards: onEmpty does nothing, and onUserRemoved
 * sends a friend request.
 */
public class ChatFragment extends BaseBindingFragment implements CardRecommendFriendView.OnRecommendEmptyListener {
    private ChatListHeaderView headerView;
    private TextView tabStatusText;
    /**
     * Pending new-friend application count, read from TaskRedDotManager; the new-friend header is
     * shown only while it is above zero.
     */
    private int newFriendCount;
    public FriendChatItemView friendItemView;
    private FriendChatAdapter chatAdapter;
    /**
     * Conversations as loaded from the IM client; handlers search, sort and extend this list,
     * while row positions come from chatAdapter.
     */
    private List<DPConversation> conversations;
    private boolean active = true;
    /**
     * True from a drag until the list becomes idle; while set, both the throttle callback and the
     * immediate row refresh are skipped.
     */
    private boolean scrolling = false;
    /**
     * Volatile because the Timer thread sets it back to true while event handlers on the main
     * thread read and clear it.
     */
    private volatile boolean needRefresh = true;
    /**
     * Countdown in 100-step ticks used by the scroll timer task; it is reset to 500 only when the
     * countdown finishes, so a restarted countdown continues from whatever value was left.
     */
    private int scrollDelay = 500;
    private Timer scrollTimer = null;
    private TimerTask scrollTask= null;
    private Boolean sortPending = false;
    private RefreshThrottle refreshThrottle;
    /**
     * Returns false so the base class does not register this fragment; registration is done by
     * hand in onViewCreated and undone in onDestroy.
     */
    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    private FragmentChatBinding binding;
    private ImageView gameSoulBadge;

    @Override
    public FragmentChatBinding getBinding() { return binding; }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ScreenUtils.init(getContext());
    }

    private TextView noMoreView;
    private ChatNewMessageItemView newMessageView;
    private ActivityHost tabCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof ActivityHost) {
                this.tabCallback = (ActivityHost) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("must implement ActivityHost");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before super.onCreateView, since the base class presumably builds
        // its view from getBinding().
        this.binding = FragmentChatBinding.inflate(inflater, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void openAddFriend() {
        Intent intent = new Intent(this.getContext(), AddFriendActivity.class);
        // Passes "inner" under the FriendTabName extra to AddFriendActivity.
        intent.putExtra("FriendTabName", "inner");
        this.startActivity(intent);
    }

    public void openFriendList() {
        this.startActivity(new Intent(this.getContext(), FriendListActivity.class));
    }

    private void initViews() {
        this.binding.addFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickGuard.onClick returning true means this click is swallowed, so repeated
                // taps do not open several activities.
                if (ClickGuard.onClick(v)) {
                    return;
                }

                ChatFragment.this.openAddFriend();
            }
        });
        this.binding.friendListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v)) {
                    return;
                }

                ChatFragment.this.openFriendList();
            }
        });
        // The throttle callback redraws every conversation row, offset past the header views, and
        // does nothing while the user is dragging; 500 is passed as its third argument.
        refreshThrottle = new RefreshThrottle(requireContext(), ()->{
            if( chatAdapter != null && !scrolling) {
                chatAdapter.notifyItemRangeChanged(chatAdapter.getHeaderCount(), chatAdapter.getItems().size());
            }
        }, 500);

        this.conversations = new ArrayList();

        // The dialog cannot be cancelled by touch or back, so the list stays blocked until the
        // load callback dismisses it.
        final LoadingDialog dialog = LoadingDialog.show(this.getContext(), "", "", true, true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        XdpImClient.getInstance().loadConversations(new ConversationCallback() {
            @Override
            public void onConversationsLoaded(final List<DPConversation> list) {
                // The load callback may arrive off the main thread, so the adapter and dialog are
                // touched only inside runOnUiThread.
                ChatFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the empty list created above with the loaded one, so handlers
                        // that iterate conversations see the loaded data.
                        ChatFragment.this.conversations = list;
                        ChatFragment.this.chatAdapter.setNewData(ChatFragment.this.conversations);
                        // The "no more" footer is added only after data arrives; showNoMoreView
                        // adds it at most once.
                        ChatFragment.this.showNoMoreView();
                        dialog.dismiss();
                    }
                });
            }
        });
        this.headerView = new ChatListHeaderView(this.getContext());
        this.tabStatusText = this.headerView.getTvChatTabStatus();
        this.headerView.findViewById(com.ralrelio.xiaodupi.R.id.chat_search).setOnClickListener(v -> {
            if (!ClickGuard.onClick(v)) this.startActivity(new Intent(this.getContext(), SearchFriendActivity.class));
        });
        this.headerView.findViewById(com.ralrelio.xiaodupi.R.id.chat_create_group).setOnClickListener(v -> {
            if (!ClickGuard.onClick(v)) this.startActivity(new Intent(this.getContext(), CreateDiscussionGroupActivity.class));
        });
        this.getBinding().weatherView.setRootView(this.getBinding().weatherRootLayout);
        this.getBinding().weatherView.setVisibility(View.VISIBLE);
        this.getBinding().weatherView.refreshWeather();
        this.getBinding().weatherView.setOnClickListener((cityView) -> {
            Logger2.logTag("ViewClickHook", "测试");
            Intent i = new Intent(this.getContext(), CityListActivity.class);
            this.startActivity(i);
            ChatFragment.this.getActivity().overridePendingTransition(AnimRes.in_from_right, AnimRes.out_to_left);
        });
        // Header order is search/create-group header first, then the invite view; the new-friend
        // header is appended later after these.
        this.chatAdapter = new FriendChatAdapter(this);
        this.chatAdapter.addHeaderView(this.headerView);
        this.chatAdapter.addHeaderView(new InviteView(this.getContext(), null, 0));
        this.chatAdapter.setHeaderEnabled(true);
        CommonEmptyView emptyView = new CommonEmptyView(requireContext());
        emptyView.setEmptyText("还没有好友聊天呢", "#CDCADA");
        emptyView.setEmptyImage(DrawableRes.img_xiaozhishi_wuhaoyou);
        // Posting waits for layout so contentLayout has a real height when the empty view is sized
        // to it.
        binding.contentLayout.post(()->{
            emptyView.adjustHeight(binding.contentLayout.getHeight(), LayoutUtils.getBottomOffset(this));
            chatAdapter.addEmptyView(emptyView);
        });

        this.newMessageView = new ChatNewMessageItemView(this.getContext());
        this.newMessageView.setClickListener(new ChatNewMessageItemView.ClickListener() {
            @Override
            public void onClick() {
                ChatFragment.this.startActivity(new Intent(ChatFragment.this.getContext(), FriendApplyListActivity.class));
            }
        });
        this.getBinding().chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle clears scrolling but also clears needRefresh and restarts the countdown, so
                // immediate row refreshes resume only after the countdown ends. Dragging sets
                // scrolling, and settling leaves both flags unchanged.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ChatFragment.this.scrolling = false;
                        ChatFragment.this.needRefresh = false;
                        ChatFragment.this.updateScrollTimer(true);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ChatFragment.this.scrolling = true;
                }

            }
        });
        this.getBinding().chatRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.getBinding().chatRecyclerView.setAdapter(this.chatAdapter);
        ((SimpleItemAnimator) this.getBinding().chatRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Pinned conversations (higher top status) come first; within the same top status, newer
     * last-update time comes first. Example: top 1 at time 100 sorts before top 0 at time 900, and
     * two top-0 rows at 900 and 100 sort as 900, 100.
     */
    private void sortConversations() {
        Collections.sort(this.conversations, new Comparator<DPConversation>() {
            @Override
            public int compare(DPConversation lhs, DPConversation rhs) {
                if (lhs.getTopStatus() == rhs.getTopStatus()) {
                    if (lhs.getLastUpdateTime() == rhs.getLastUpdateTime()) {
                        return 0;
                    } else {
                        // Equal times return 0 above, so this branch only sees different times and
                        // places the later one first.
                        return lhs.getLastUpdateTime() >= rhs.getLastUpdateTime() ? -1 : 1;
                    }
                } else {
                    return lhs.getTopStatus() >= rhs.getTopStatus() ? -1 : 1;
                }
            }
        });
    }

    @Override
    public void updateBadges(Set<TaskRedDotManager.BadgeType> changedTypes) {
        // Only the new-friend type is acted on; other changed types pass through the switch
        // untouched.
        Iterator iterator = changedTypes.iterator();

        while(iterator.hasNext()) {
            TaskRedDotManager.RedDotType type = (TaskRedDotManager.RedDotType)iterator.next();
            switch (type) {
                case NEW_FRIEND:
                    this.newFriendCount = TaskRedDotManager.getInstance().getCount(type);
                    // Removing before the conditional re-add keeps the header from being added
                    // twice and hides it when the count drops to zero.
                    this.chatAdapter.removeHeaderView(this.newMessageView);
                    if (this.newFriendCount > 0) {
                        this.newMessageView.setData(this.newFriendCount);
                        this.chatAdapter.addHeaderView(this.newMessageView);
                    }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The connection state may have changed while paused, so the status text is re-read on
        // each resume.
        this.setTabStatus(XdpImClient.getInstance().getConnectState());
        this.newFriendCount = TaskRedDotManager.getInstance().getCount(Type.NEW_FRIEND);
        this.refreshChatBadge();
        this.updateGameSoulBadge();
        // Always called with false here, which shows the add-friend button and the host's tab
        // view.
        this.updateViewsVisibility(false);
        if (this.newFriendCount > 0) {
            this.newMessageView.setData(this.newFriendCount);
            // Unlike updateBadges, this path does not remove first, so the contains check is what
            // prevents a duplicate header.
            if (!ListUtils.contains(this.chatAdapter.getHeaderViews(), this.newMessageView)) {
                this.chatAdapter.addHeaderView(this.newMessageView);
            }
        }

        if(!isHidden()) { //曝光监听控制
            ExposureTracker.getInstance().setPageExposed(getPageName(), true);
        }

        // In teenager mode the conversation list is hidden entirely; it is shown again on the next
        // resume outside that mode.
        if( UserUtils.INSTANCE.isTeenagerMode() ) {
            getBinding().chatRecyclerView.setVisibility(View.GONE);
        } else {
            getBinding().chatRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void updateViewsVisibility(boolean hide) {
        // topLayout is only ever hidden here; passing false does not make it visible again.
        if (hide) {
            this.getBinding().topLayout.setVisibility(View.GONE);
        }

        this.getBinding().addFriendLayout.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        // tabCallback is null when the host activity does not implement ActivityHost, and then
        // the tab view is left alone.
        if (this.tabCallback != null && this.tabCallback.getTabView() != null) {
            this.tabCallback.getTabView().setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        }

    }

    /** Cancels and drops the pending countdown task and its Timer thread. */
    private synchronized void cancelScrollTimer() {
        if(scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if(scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
    }

    /**
     * Starts or continues the countdown that sets needRefresh back to true. With create true, any
     * running countdown is dropped first; with false, a running task is kept and no second task is
     * scheduled.
     */
    private synchronized void updateScrollTimer(boolean create) {
        if( create ) {
            cancelScrollTimer();
        }
        if(scrollTimer == null) {
            scrollTimer = new Timer();
        }

        if(scrollTask == null) {
            // Ticks at delay 0 and then every 100: starting from 500, the values go 400, 300, 200,
            // 100, 0, -100, so on the sixth tick (about 500 later) the timer stops, needRefresh
            // becomes true and the delay resets to 500.
            scrollTask = new TimerTask() {
                @Override
                public void run() {
                    synchronized (ChatFragment.this) {
                        // A cancelled or replaced task can still run once more, so only the task
                        // currently held in scrollTask may change the countdown.
                        if (scrollTask != this) {
                            return;
                        }
                        scrollDelay -= 100;

                        if( scrollDelay < 0 ) {
                            scrollTimer.cancel();
                            scrollTask.cancel();
                            scrollTimer = null;
                            scrollTask = null;
                            needRefresh = true;
                            scrollDelay = 500;
                        }
                    }
                }
            };

            if( scrollTimer != null && scrollTask != null ) {
                scrollTimer.schedule(scrollTask, 0, 100);
            }
        }
    }

    @Subscribe
    public void onEvent(WeatherCityChangeEvent event) {
        this.getBinding().weatherView.refreshWeather();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectStateChangeEvent event) {
        // The event state is narrowed to a byte to match setTabStatus's switch.
        this.setTabStatus((byte) event.state);
    }

    /**
     * Maps states 0, 1, 3 and 2 to empty, "connecting", "receiving" and a disconnected text; any
     * other value leaves the text unchanged, and nothing changes unless active is true.
     */
    private void setTabStatus(byte state) {
        if( this.active  ) {
            switch (state) {
                case 0:
                    this.tabStatusText.setText("");
                    break;
                case 1:
                    this.tabStatusText.setText("连接中");
                    break;
                case 3:
                    this.tabStatusText.setText("收取中");
                    break;
                case 2:
                    // For state 2 the text tells apart a device that has network ("not connected")
                    // from one that has none ("network not connected").
                    if (NetworkUtil.isConnected(getContext())) {
                        this.tabStatusText.setText("未连接");
                    } else {
                        this.tabStatusText.setText("网络未连接");
                    }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiscussionUpdateEvent event) {
        // Updates the first conversation whose target id equals the discussion id, then stops.
        if (event.dpDiscussion != null) {
            int size = this.chatAdapter.getItems().size();

            for(int i = 0; i < size; ++i) {
                DPConversation conversation = this.chatAdapter.getItem(i);
                if (conversation.getTargetId().equals(event.dpDiscussion.getId())) {
                    conversation.setTarget(event.dpDiscussion);
                    // The immediate refresh is used once, then blocked until the countdown turns
                    // needRefresh back on; later updates in that window, or any during a drag,
                    // fall back to the throttled full refresh.
                    if(!scrolling && needRefresh) {
                        this.chatAdapter.notifyItemChanged(i + this.chatAdapter.getHeaderCount());
                        needRefresh = false;
                        updateScrollTimer(false);
                    } else {
                        refreshThrottle.trigger();
                    }
                    return;
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMUserInfoUpdateEvent event) {
        boolean found = false;
        if (event.dpFriends != null && event.dpFriends.size() != 0) {
            Iterator iterator = event.dpFriends.iterator();

            while(iterator.hasNext()) {
                DPFriend user = (DPFriend)iterator.next();
                found = false;
                int size = this.chatAdapter.getItems().size();

                for(int i = 0; i < size; ++i) {
                    DPConversation conversation = this.chatAdapter.getItem(i);
                    // Only conversations of type 0 are matched against friend uids, and only the
                    // first match for each user is updated; users with no conversation are just
                    // logged.
                    if (conversation.getConvType() == 0 && conversation.getTargetId().equals(user.getUid())) {
                        conversation.setTarget(user);
                        if(!scrolling && needRefresh) {
                            this.chatAdapter.notifyItemChanged(i + this.chatAdapter.getHeaderCount());
                            needRefresh = false;
                            updateScrollTimer(false);
                        } else {
                            refreshThrottle.trigger();
                        }
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    Logger2.log("onEventMainThread can not find user:" + user.getUid());
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent event) {
        if (event.message == null) {
            return;
        }
        // Command messages are not shown as chat content; only the two command types below affect
        // the list, and others are ignored.
        if (event.message.getMsgType().equals("command")) {
            if(TextUtils.equals(((CommandMessage) event.message.getMsgContent()).getCommandType(), "delete_whisper")){
                XdpImClient.getInstance().deleteWhisperMessage(((CommandMessage) event.message.getMsgContent()).getMessageId(), event.message);
            }

            if(TextUtils.equals(((CommandMessage) event.message.getMsgContent()).getCommandType(), "modify_message")){
                // For a modify command, the message fetched by conversation type and target id is
                // marked read before being merged into the list.
                DPMessage message = XdpImClient.getInstance().getMessage(event.message.getConvType(),event.message.getConvTargetId());
                message.setRead(true);
                this.handleIncomingMessage(message, false);
            }
        } else {
            // Ordinary messages update the list and then the total unread badge.
            this.handleIncomingMessage(event.message, false);
            refreshChatBadge();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageUpdateEvent event) {
        DPMessage message = event.message;
        if (message == null) {
            return;
        }
        int size = this.chatAdapter.getItems().size();

        for(int i = 0; i < size; ++i) {
            DPConversation conversation = this.chatAdapter.getItem(i);
            // Only the first conversation this message belongs to is checked, and its preview is
            // rewritten only if the updated message is that conversation's last one.
            if (message.isBelongToConversation(conversation)) {
                if (message.getMsgLocalId() == conversation.getLastMsgLocalId()) {
                    conversation.setLastUpdateTime(message.getCreateTime());
                    conversation.setLastMsgSentStatus(message.getSentStatus());
                    conversation.setLastMsgContent(message.getMsgContent().getRawContent());
                    this.chatAdapter.notifyItemChanged(i + this.chatAdapter.getHeaderCount());
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageRecallEvent event) {
        DPMessage message = event.getMessage();
        if (message == null) {
            return;
        }
        int size = this.chatAdapter.getItems().size();

        for(int i = 0; i < size; ++i) {
            DPConversation conversation = this.chatAdapter.getItem(i);
            if (message.isBelongToConversation(conversation)) {
                // A recalled message that was still unread lowers the unread count by one, never
                // below zero.
                if (conversation.getUnreadCount() > 0 && !event.getMessage().isRead()) {
                    conversation.setUnreadCount(Math.max(conversation.getUnreadCount() - 1, 0));
                    this.chatAdapter.notifyItemChanged(this.chatAdapter.getHeaderCount() + i);
                }

                // When the recalled message was the last one, the preview switches to recalled
                // state (last message status 1) and uses the sender's nickname when present.
                if (message.getMsgLocalId() == conversation.getLastMsgLocalId()) {
                    conversation.setLastUpdateTime(message.getCreateTime());
                    conversation.setLastMsgSentStatus(message.getSentStatus());
                    conversation.setLastMsgStatus(1);
                    if (message.getUser() != null) {
                        conversation.setLastMsgSenderNickname(message.getUser().getNickname());
                    }

                    // A recalled message that mentioned the user no longer counts as a mention.
                    if (message.getMsgContent().isMentionMe()) {
                        conversation.setMeMentioned(false);
                    }

                    this.chatAdapter.notifyItemChanged(i + this.chatAdapter.getHeaderCount());
                }
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteFriendEvent event) {
        Iterator iterator = this.conversations.iterator();

        while(iterator.hasNext()) {
            DPConversation conversation = (DPConversation)iterator.next();
            // Removes the first type-0 conversation whose target is the deleted friend's uid;
            // returning right after removal stops iteration over the list.
            if (conversation.getConvType() == 0 && TextUtils.equals(event.getUid(), conversation.getTargetId())) {
                this.chatAdapter.removeItem(conversation);
                return;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConversationTopStatusChangeEvent event) {
        if (event.targetId != null) {
            if (event.isTop) {
                ConversationListUtils.pinConversation(this.conversations, event.targetId);
            } else {
                ConversationListUtils.unpinConversation(this.conversations, event.targetId);
            }

            // A full refresh is used because pinning or unpinning can move the conversation to
            // another position.
            this.chatAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeDiscussionDisturbEvent event) {
        Iterator iterator = this.conversations.iterator();

        while(iterator.hasNext()) {
            DPConversation conversation = (DPConversation)iterator.next();
            if (conversation.getTargetId().equals(event.discussionId)) {
                // Assumes the conversation with this target id wraps a discussion; only the stored
                // flag is changed and no row is redrawn here.
                DPDiscussion discussion = (DPDiscussion)conversation.getTarget();
                discussion.setIsNotDisturb(event.isNotDisturb);
                return;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteConversationEvent event) {
        this.removeConversation(event.targetId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitChatActivityEvent event) {
        int size = this.chatAdapter.getItems().size();

        for(int i = 0; i < size; ++i) {
            DPConversation conversation = this.chatAdapter.getItem(i);
            // Leaving a chat clears its unread count and mention flag and stores the draft it left
            // behind.
            if (conversation.getConvType() == event.convType && conversation.getTargetId().equals(event.targetId)) {
                conversation.setUnreadCount(0);
                conversation.setMeMentioned(false);
                // A null stored draft always counts as changed; only a non-empty new draft bumps
                // the update time and re-sorts, so an emptied draft keeps the conversation's
                // place.
                if (conversation.getDraft() == null || !conversation.getDraft().equals(event.draft)) {
                    conversation.setDraft(event.draft);
                    if (!TextUtils.isEmpty(event.draft)) {
                        conversation.setLastUpdateTime(event.lastUpdateTime);
                        this.sortConversations();
                        this.chatAdapter.notifyDataSetChanged();
                    }
                }

                this.chatAdapter.notifyItemChanged(i + this.chatAdapter.getHeaderCount());
                // Unread count was just cleared, so the chat badge is recomputed from the IM
                // client's total.
                refreshChatBadge();
                return;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exposure is turned off on pause only when hidden; a visible fragment keeps it until
        // onHiddenChanged reports hidden.
        if(isHidden()) {
            ExposureTracker.getInstance().setPageExposed(this.getPageName(), false);//曝光监听控制
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before teardown so no timer task keeps running against a destroyed fragment.
        cancelScrollTimer();

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        this.headerView.reset();
    }

    /**
     * Removes the first conversation with this target id, whatever its type, and stops iterating
     * right after the removal.
     */
    public void removeConversation(String targetId) {
        Iterator iterator = this.conversations.iterator();

        while(iterator.hasNext()) {
            DPConversation conversation = (DPConversation)iterator.next();
            if (conversation.getTargetId().equals(targetId)) {
                this.chatAdapter.removeItem(conversation);
                return;
            }
        }

    }

    /**
     * Merges a message into its conversation, or creates one if none matches, then re-sorts.
     * isHistory is passed on to ConversationHelper.updateConversation; this fragment passes true
     * only for deleted messages.
     */
    private void handleIncomingMessage(DPMessage message, boolean isHistory) {
        if (message.isConvTypeValid()) {
            if (this.conversations != null) {
                DPConversation targetConversation = null;
                boolean changed = false;
                Iterator iterator = this.conversations.iterator();

                while(iterator.hasNext()) {
                    DPConversation conversation = (DPConversation)iterator.next();
                    if (message.isBelongToConversation(conversation)) {
                        targetConversation = conversation;
                        // updateConversation's return value decides whether anything below runs; a
                        // match that reports no change leaves order and rows untouched.
                        changed = ConversationHelper.updateConversation(message, conversation, isHistory);
                        break;
                    }
                }

                if (targetConversation == null) {
                    DPConversation newConversation = ConversationHelper.createConversation(message);
                    this.conversations.add(newConversation);
                    changed = true;
                }

                if (changed) {
                    this.sortConversations();
                    // A new row changes the item count, so a full refresh is needed; changes to
                    // existing rows reach the screen through the throttle.
                    if (targetConversation == null) {
                        this.chatAdapter.notifyDataSetChanged();
                    }

                    this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshThrottle.trigger();
                        }
                    });
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteMessageEvent event) {
        DPMessage message = event.message;
        if (message == null) {
            return;
        }
        // A deleted message goes through the same merge path, flagged as history.
        this.handleIncomingMessage(message, true);
    }

    private void refreshChatBadge() {
        // The CHAT badge is set from the IM client's total unread count, and only that badge type
        // is refreshed.
        int count = XdpImClient.getInstance().getTotalUnreadCount();
        TaskRedDotManager.getInstance().setCount(Type.CHAT, count);
        Set<Type> typeSet = new HashSet();
        typeSet.add(Type.CHAT);
        TaskRedDotManager.getInstance().refresh(this.getContext(), typeSet);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Exposure tracking follows visibility: exposed when shown, not exposed when hidden.
        ExposureTracker.getInstance().setPageExposed(this.getPageName(), !hidden);//曝光监听控制
    }

    private void showNoMoreView() {
        // The footer is added at most once, and the same TextView is reused.
        if (!this.chatAdapter.hasFooter()) {
            if (this.noMoreView == null) {
                this.noMoreView = new TextView(requireContext());
                this.noMoreView.setText("没有更多啦");
                this.noMoreView.setTextColor(Color.parseColor("#E9E7F0"));
                this.noMoreView.setTextSize(10);
                this.noMoreView.setGravity(Gravity.CENTER);
                // Padding is 10dp on top and 20dp on the bottom so the footer text sits a little
                // above the list's end.
                this.noMoreView.setPadding(0, DensityUtil2.dp(10), 0, DensityUtil2.dp(20));
                this.noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            this.chatAdapter.addFooterView(this.noMoreView);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and chatAdapter must exist before registering, because every event handler uses
        // the adapter.
        this.initViews();
        new WeakReference<>(view);
        // The check avoids registering twice if the view is created again while the fragment is
        // still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onEmpty() {

    }

    /**
     * Sends a friend application for the given uid; on success it shows "friend request sent" and
     * posts a LevelEvent tagged "RecommendFriendList".
     */
    @Override
    public void onUserRemoved(String uid) {
        Map<String, Object> args = new HashMap();
        args.put("uid", uid);
        this.startRequest("chsFriend/applyFriend", args, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                ToastHelper.INSTANCE.show(ChatFragment.this.getContext(), "成功发送好友申请");
                EventBus.getDefault().post(new LevelEvent("RecommendFriendList"));
            }
        });
    }

    /**
     * Shows the game-soul badge only when its count is not zero, and does nothing while the badge
     * view is null.
     */
    private void updateGameSoulBadge() {
        int count = TaskRedDotManager.getInstance().getCount(Type.GAME_SOUL);
        if (gameSoulBadge != null) {
            if (count == 0) {
                gameSoulBadge.setVisibility(View.INVISIBLE);
            } else {
                gameSoulBadge.setVisibility(View.VISIBLE);
            }
        }
    }
}
