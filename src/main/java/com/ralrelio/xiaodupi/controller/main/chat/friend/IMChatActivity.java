/*
 * Shows one conversation, either with a single friend (type 0, whose target is cast to DPFriend)
 * or with a discussion group (type 1, whose target is replaced by a DPDiscussion on update), as a
 * list of messages mixed with time markers. Outgoing text, voice, images, stickers and red packets
 * pass a mute check in sendMessage and go to MessageSender; its results return as
 * MessageSentEvent. History is requested with a count of 10 through HistoryMessageFetcher when the
 * list top is reached, while live messages, recalls, profile and group updates arrive as EventBus
 * events on the main thread. All of these feed the shared messages list, through addMessages or by
 * editing entries in place, and MessageAdapter renders it below one loading header.
 * dispatchTouchEvent splits each gesture into list scrolling, which can trigger a history load, or
 * a horizontal swipe that drags the screen away.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.event.NetworkStateChageEvent;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CommandMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.DiscussionNotifyMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.EmotionMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SendRedPacketMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.VoiceMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.gift.GiftMessage;
import com.ralrelio.xiaodupi.controller.im.utils.HistoryMessageFetcher;
import com.ralrelio.xiaodupi.controller.main.chat.dialog.RedPacketReceiveDialog;
import com.ralrelio.xiaodupi.controller.main.chat.dialog.RedPacketSendDialog;
import com.ralrelio.xiaodupi.controller.main.chat.group.GroupMentionMemberActivity;
import com.ralrelio.xiaodupi.controller.main.chat.redpacket.ReceiveRedPacketDetailActivity;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatBaseView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatImageBaseView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatRecallMessageView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatTimeView;
import com.ralrelio.xiaodupi.controller.main.mine.view.ShowHpView;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentGiftDialog;
import com.ralrelio.xiaodupi.model.chat.ChatNotice;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.IMConversationTarget;
import com.ralrelio.xiaodupi.model.chat.RedPacketInfo;
import com.ralrelio.xiaodupi.model.chat.UserReceiveInfo;
import com.ralrelio.xiaodupi.model.event.DeleteFriendEvent;
import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;
import com.ralrelio.xiaodupi.model.event.im.AtFriendFromDicussionEvent;
import com.ralrelio.xiaodupi.model.event.im.DiscussionUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.ExitChatActivityEvent;
import com.ralrelio.xiaodupi.model.event.im.GetChatRedPacketInfoEvent;
import com.ralrelio.xiaodupi.model.event.im.IMUserInfoUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.JumpToRedPacketDetailEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageRecallEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageSentEvent;
import com.ralrelio.xiaodupi.model.event.im.NewMessageEvent;
import com.ralrelio.xiaodupi.model.event.im.SendMessageEvent;
import com.ralrelio.xiaodupi.model.event.im.UpdateRedPacketStateEvent;
import com.ralrelio.xiaodupi.model.mine.ReceivedGift;
import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryImage;
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserDialog;
import com.ralrelio.xiaodupi.view.jyKeyboard.ChatKeyboardTab;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.KeyboardLayout;
import com.ralrelio.zztcp.ZLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BackPressGuard;
import unnamed.ChatKeyboardController;
import unnamed.ClickGuard;
import unnamed.ColorRes;
import unnamed.ForbiddenManager;
import unnamed.FuncLayoutPopListener;
import unnamed.FriendChatBinding;
import unnamed.GalleryItem;
import unnamed.HistoryLoadCallback;
import unnamed.ImageCaptureUtil;
import unnamed.InteractionTracker;
import unnamed.JsonParser;
import unnamed.LayoutIds;
import unnamed.MessageReadCallback;
import unnamed.MessageReadManager;
import unnamed.MessageSender;
import unnamed.MessageUtils;
import unnamed.NetworkUtil;
import unnamed.PrefsUtil;
import unnamed.PhotoQueryUtils;
import unnamed.PublishNavigator;
import unnamed.RequestManager;
import unnamed.ToastHelper;
import unnamed.UrlClickListener;
import unnamed.UserUtils;
import unnamed.XdpImClient;
import unnamed.AppInfo;
import unnamed.ActivityStack;
import unnamed.ChatRouter;
import unnamed.DensityUtils;
import unnamed.DefaultProviderList;
import unnamed.KeyboardHelper;
import unnamed.KeyboardStateListener;
import unnamed.KeyboardUtil;
import unnamed.RedPacketSendListener;
import unnamed.SwipeBackActivity;
import unnamed.TimeFormatter;
import unnamed.ViewIds2;
import unnamed.ScreenUtils;
import unnamed.VoicePlayer;
import unnamed.VoiceRecorder;
import unnamed.PhotoBrowserItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this screen by the route path and fills injected fields when onCreate calls
 * inject. The implemented interfaces receive input-bar actions (text, voice, emoticons, red
 * packets, mentions), taps on image bubbles, taps on links and send-state callbacks from
 * MessageSender.
 */
@Route(path = "/chs/IMChat")
public class IMChatActivity extends SwipeBackActivity implements ChatKeyboardController.ChatInputListener, ChatImageBaseView.OnImageMessageClickListener, UrlClickListener, MessageReadManager.MessageStateListener {

    /**
     * Its positions count the loading header as item 0, so the entry at index i of messages sits
     * at layout position i + 1.
     */
    public LinearLayoutManager layoutManager;

    /**
     * The adapter gets the messages list object itself, not a copy, so every add or remove on
     * messages must be followed by a notify call or refreshMessageList.
     */
    public MessageAdapter messageAdapter;
    /**
     * Holds DPMessage entries, Date entries used as time markers, and ChatNotice entries, in
     * display order from oldest to newest.
     */
    public List<Object> messages = new ArrayList<>();

    /**
     * Header view inflated in initRecyclerView and added before any message; it holds the three
     * views below.
     */
    public View loadingHeaderView;

    public TextView progressText;

    public RelativeLayout loadingLayout;

    public TextView loadingText;

    /**
     * Built from the logged-in user in onCreate; it is stamped on every outgoing message and on
     * incoming messages whose sender uid is this account.
     */
    public DPFriend currentUser;

    /**
     * Type and id come from the intent extras; group-only code paths check getConvType() == 1
     * before using the target as a discussion.
     */
    public IMConversationTarget conversationTarget;

    /**
     * Created on the first red-packet info response and reused afterwards, so its listener is
     * replaced on each response.
     */
    public RedPacketReceiveDialog redPacketReceiveDialog;

    /**
     * Created on the first red-packet tap and reused; its chat type, callback and dismiss listener
     * are set again before each show.
     */
    public RedPacketSendDialog redPacketSendDialog;

    /**
     * Gifts found while loading a history page, collected here and handed to showGiftView 500 ms
     * later; the field is then replaced with a new list so the next batch starts empty.
     */
    public ArrayList<ReceivedGift> receivedGifts = new ArrayList<>();
    /**
     * Incoming unread messages that were not marked read at once; live messages are appended and
     * history pages are inserted at the front, keeping the list in time order.
     */
    public ArrayList<DPMessage> unreadMessages = new ArrayList<>();

    /**
     * Obtained in onCreate; chatKeyboard and chatController are only created by initKeyboard,
     * which runs in a post after the first layout, so both are null until then.
     */
    public MessageSender messageSender;
    public PublishNavigator chatKeyboard;
    public ChatKeyboardController chatController;

    /**
     * 已加载的所有消息是否已经是首页
     */
    public boolean historyEnd = false;
    /**
     * The fetcher's last hasMore answer, passed back with the next history request.
     */
    public boolean hasMoreHistory = false;
    /**
     * Prevents overlapping history requests: set before each request and cleared by both the
     * success and the error callback.
     */
    public boolean loadingMore;
    /**
     * True while the last list item is visible; it decides whether new messages scroll the list
     * down and whether the new-message badge is shown.
     */
    public boolean atBottom = true;
    /**
     * Incoming messages that arrived while the user was scrolled up; cleared by
     * refreshNewMessageBadge once the bottom is reached.
     */
    public int newMessageCount;
    public boolean mentionEnabled = true;
    /**
     * Set by every loaded page and cleared when another page is requested; together with
     * countUnreadMessages it gates the history load started from a drag.
     */
    public boolean initialHistoryLoaded = false;
    public HistoryMessageFetcher historyFetcher;
    /**
     * Mirrors the visibility of the rlGengduo menu, so every path that hides the menu also resets
     * it.
     */
    public boolean menuVisible;
    /**
     * Lets markMessagesRead run its work once per screen; it is never set back to true.
     */
    public Boolean needReadStatusUpdate = true;

    /**
     * Static, so every chat screen shares it; the recall handler compares it with a recalled
     * message's id to stop playback.
     */
    public static String playingVoiceMessageId = "";
    public DPConversation conversation;
    /**
     * Set when a swipe closes the screen, which already clears the share models, so onDestroy does
     * not repeat that.
     */
    public boolean exiting = false;
    /**
     * Decided on ACTION_DOWN and kept for the rest of the gesture, so a drag that starts on the
     * keyboard panel or tab bar never moves the screen.
     */
    public boolean touchInExcludedArea = false;
    public static boolean sActive;
    public static boolean voiceReadFinished;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Announces the exit with the current time and calls removeConversation for this chat before
     * the base class finishes the screen.
     */
    @Override
    public void beforeFinish() {
        int conversationType = conversationTarget.getConvType();
        String targetId = conversationTarget.getTargetId();
        long time = System.currentTimeMillis();
        EventBus.getDefault().post(new ExitChatActivityEvent(conversationType, targetId, "", time));
        XdpImClient.getInstance().removeConversation(conversationTarget.getConvType(), conversationTarget.getTargetId());
        super.beforeFinish();
    }

    @Override
    public void onSwipeFinished() {
        // Set before calling the base class so that onDestroy, which may follow, sees that the
        // share models are already cleared.
        exiting = true;
        chatKeyboard.clearShareModels();
        super.onSwipeFinished();
    }

    /**
     * Called from ReadStatusCallback once the server accepts read ids; the flag limits it to one
     * run, and unlike beforeFinish it posts ExitChatActivityEvent with time 0.
     */
    public void markMessagesRead() {

        if (needReadStatusUpdate) {
            ZLog.logD("Chat", "update message read status: " + conversationTarget.getTargetId());
            XdpImClient.getInstance().removeConversation(conversationTarget.getConvType(), conversationTarget.getTargetId());
            needReadStatusUpdate = false;

            EventBus.getDefault().post(new ExitChatActivityEvent(conversationTarget.getConvType(), conversationTarget.getTargetId(), "", 0L));
        }
    }

    /**
     * Despite the name, counts every DPMessage that is neither a discussion notice nor recalled
     * (status 1), read or not. For example, three texts, one recalled text and one notice give 3.
     * dispatchTouchEvent allows a history load while this is below 10.
     */
    public int countUnreadMessages() {
        int count = 0;
        for (Object o : messages) {
            if (o instanceof DPMessage) {
                DPMessage dpMessage = (DPMessage) o;
                if (!dpMessage.getMsgType().equals("discussion_notify") && dpMessage.getStatus() != 1) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 returns a list of picked photo uri strings plus the original-picture
        // flag; each photo becomes its own image message.
        if (resultCode == RESULT_OK && requestCode == 100) {
            //得到图片数组地址
            ArrayList<String> photoPathList = data.getStringArrayListExtra("PHOTO_PATH_LIST");
            boolean full = data.getBooleanExtra("isSelectOriginPic", false);
            sendImagePaths(photoPathList, full);
        } else if (resultCode == RESULT_OK && requestCode == 395) {
            // Request code 395 only closes this chat when it returns RESULT_OK.
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 101) {
            // The camera result carries no data, so the path is rebuilt from the uri chosen before
            // capture, and the photo is always sent as a full image.
            final ArrayList<String> photoPathList = new ArrayList<>();
            // The camera wrote the photo to chatController.cameraImageUri, the FileProvider name of
            // a file in PhotoQueryUtils' camera folder.
            photoPathList.add(PhotoQueryUtils.cameraImagePath(this, chatController.cameraImageUri));
            sendImagePaths(photoPathList, true);

        } else if (resultCode == RESULT_OK && requestCode == 300) {
            // Request code 300 is the GroupMentionMemberActivity started in onMentionTriggered; a
            // mention type of -1 means none was chosen, and nothing is posted.
            int resultType = data.getIntExtra("mentionType", -1);
            ArrayList<String> uidList = data.getStringArrayListExtra("extraUidList");
            ArrayList<String> nicknameList = data.getStringArrayListExtra("extraNicknameList");
            if (resultType != -1) {
                EventBus.getDefault().post(new AtFriendFromDicussionEvent(resultType, uidList, nicknameList));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // back closes the input bar's open panel first, as KeyboardLayout does with the back key when its field has focus
        if (chatController != null && chatController.keyboardView.isKeyboardShowing()) {
            chatController.keyboardLayout.hideKeyboard();
            return;
        }
        // BackPressGuard can block back presses entirely; otherwise AppInfo chooses between the
        // system back behaviour and the animated finish.
        if (!BackPressGuard.isBlocked()) {
            if (AppInfo.useSystemBack()) {
                super.onBackPressed();
            } else {
                finishWithAnimation();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FriendChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered before any loading so no event is missed; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        // playingVoiceMessageId is static and shared by all instances. It is reset here so an id left by
        // an earlier chat cannot match a message in this one.
        playingVoiceMessageId = "";
        UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
        currentUser = new DPFriend(userInfo);

        // A missing type extra gives 0, the friend chat.
        int conversationType = getIntent().getIntExtra("conversation_type", 0);
        String targetId = getIntent().getStringExtra("target_id");
        conversationTarget = new IMConversationTarget(conversationType, targetId);
        conversation = XdpImClient.getInstance().getConversation(targetId, conversationType);

        binding.friendName.setNamePadding(0, DensityUtils.dp2px(this, 2.0F), 0, DensityUtils.dp2px(this, 2.0F));
        // In a group chat the right button opens the title action; in a friend chat it toggles the
        // more menu and menuVisible together.
        if (conversationTarget.getConvType() == 1) {
            binding.rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    conversationTarget.clickConversationTitle(IMChatActivity.this);
                }
            });
        }
        if (conversationTarget.getConvType() == 0) {
            binding.rightBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    binding.rlGengduo.setVisibility(menuVisible ? View.GONE : View.VISIBLE);
                    menuVisible = !menuVisible;
                }
            });
            // The title gets the friend's name only if the profile is already loaded; otherwise it
            // stays empty until an IMUserInfoUpdateEvent for this friend sets it.
            if (conversationTarget.getTarget() != null) {
                if (((DPFriend) conversationTarget.getTarget()).getUserInfo() != null) {
                    binding.friendName.setUserName(((DPFriend) conversationTarget.getTarget()).getUserInfo());
                }
            }
        } else {
            binding.friendName.setVipNameWithLevel(conversationTarget.getVipLevel(), conversationTarget.getConvTitle(), conversationTarget.getGender());
        }


        initRecyclerView();
        if (conversationType == 0) {
            XdpImClient.getInstance().refreshUserInfo(targetId);
        }
        // initKeyboard needs the laid-out root, so it runs in a post; until then chatKeyboard and
        // chatController are null.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                initKeyboard();
            }
        });
        messageSender = MessageSender.getInstance((Context) this);
        messageSender.setStateListener(this);

        // A null anchor asks for the newest page, sent with an empty sync id.
        fetchHistoryBefore(null);
        // The right button is shown only when the target says this user may use it.
        binding.rightBtn.setVisibility(conversationTarget.isShowRightBtn(currentUser.getUid()) ? View.VISIBLE : View.GONE);
        binding.viewMessageCountNotice.setOnClickEvent(this);
        SampleApplicationLike.finishOtherActivity(IMChatActivity.this);
        bindClickListeners();
    }

    /**
     * 点击事件绑定
     */
    public final void bindClickListeners() {
        // 昵称点击
        binding.friendName.setOnClickListener(v -> conversationTarget.clickConversationTitle(this));
        // 主页按钮
        binding.btnZhuye.setOnClickListener(v -> {
            // Each menu action also hides the menu and resets menuVisible so the right button's
            // next tap opens it again.
            ChatRouter.openUserHomepage(IMChatActivity.this, conversationTarget.getTargetId(), true);
            binding.rlGengduo.setVisibility(View.GONE);
            menuVisible = false;
        });
        // 举报按钮
        binding.btnJubao.setOnClickListener(v -> {
            conversationTarget.reportUser(this);
            binding.rlGengduo.setVisibility(View.GONE);
            menuVisible = false;
        });
        // 返回按钮
        binding.leftBtn.setOnClickListener(v -> finish());

        // 礼物 点击
        binding.chatKeyboardTab.setClickGiftListener(unit -> {
            //去送礼
            ChatSentGiftDialog giftDialog = new ChatSentGiftDialog();
            giftDialog.setUid(conversationTarget.getTargetId());
            // Closing the gift dialog also closes the keyboard tab panel that opened it.
            giftDialog.setOnDismissListener(() -> binding.keyBoardView.dismissCurrent());
            giftDialog.show(getSupportFragmentManager(), "ChatSentGiftDialog");
            return null;
        });
        // 红包点击
        binding.chatKeyboardTab.setClickRedPacketListener(unit -> {
            //禁言校验
            if (ForbiddenManager.INSTANCE.checkForbidden("chat", true)) {
                return null;
            }
            //去发红包
            if (redPacketSendDialog == null) {
                redPacketSendDialog = new RedPacketSendDialog();
            }
            // The dialog is reused, so the chat target and callback are set again on each tap.
            redPacketSendDialog.setChatType(conversationTarget.getConvType(), conversationTarget.getTargetId());
            redPacketSendDialog.setCallback(new RedPacketSendListener(IMChatActivity.this));
            redPacketSendDialog.setOnDismissListener(() -> binding.keyBoardView.dismissCurrent());
            redPacketSendDialog.show(getSupportFragmentManager(), "RedPacketSendDialog");
            return null;
        });
        // 推荐朋友点击
        binding.chatKeyboardTab.setClickRecommendListener(unit -> {
            //禁言校验
            if (ForbiddenManager.INSTANCE.checkForbidden("chat", true)) {
                return null;
            }
            // Recommending works only when the target is a DPFriend; the tab panel is dismissed
            // either way.
            Intent intentRecommend = new Intent(IMChatActivity.this, RecommendFriendActivity.class);
            if (conversationTarget.getTarget() instanceof DPFriend) {
                intentRecommend.putExtra("ExtraRecommendFriend", (DPFriend) conversationTarget.getTarget());
                startActivity(intentRecommend);
            }
            binding.keyBoardView.dismissCurrent();
            return null;
        });
    }

    @Override
    public void onDestroy() {
        // The gift view's handler is released first so no queued gift animation runs after the
        // screen is gone.
        binding.showGiftView.releaseHandler();
        super.onDestroy();
        ZLog.logD("Chat", "leave chat activity");
        // A swipe exit already cleared the share models in onSwipeFinished.
        if (!exiting) {
            chatKeyboard.clearShareModels();
        }
        // chatController is null if the screen is destroyed before the posted initKeyboard ran.
        if (chatController != null) {
            chatController.detach();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is refreshed on every return because network changes while paused may have
        // been missed; later changes come from NetworkStateChageEvent.
        binding.networkErrorStateView.setVisibility(NetworkUtil.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);
        PrefsUtil.putValue(getApplicationContext(), "FlagBgMusicClose", true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Voice playback stops whenever the screen leaves the foreground.
        VoicePlayer.getInstance().stop();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onMentionTriggered() {
        // Mentions apply only to group chats and only while mentionEnabled; the picked members
        // return through onActivityResult with code 300.
        if (mentionEnabled && conversationTarget.getConvType() == 1) {
            Intent intentAtFriend = new Intent(this, GroupMentionMemberActivity.class);
            intentAtFriend.putExtra("discussionId", conversationTarget.getTargetId());
            startActivityForResult(intentAtFriend, 300);
        }
    }

    @Override
    public void onImageMessageClick(DPMessage message, Rect rect) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        List<PhotoBrowserItem> items = new ArrayList<>();
        int curPosition = -1;
        int imageIndex = -1;
        for (int i = 0; i < messages.size(); i++) {
            Object o = messages.get(i);
            if (o instanceof DPMessage) {
                DPMessage outMessage = (DPMessage) o;
                if (outMessage.getMsgContent() instanceof ImageMessage && outMessage.isMessageLegal() && outMessage.getStatus() != 1) {
                    PhotoBrowserItem outItem = new PhotoBrowserItem();
                    imageIndex++;
                    ImageMessage msg = (ImageMessage) outMessage.getMsgContent();
                    outItem.thumbUrl = msg.getSingleImageUrl();
                    outItem.detailUrl = msg.getLargeImageUrl();
                    // The original-size url is only filled when the image was sent as full.
                    if (msg.isFull()) {
                        outItem.originUrl = msg.getFullUrl();
                    }
                    outItem.width = (int) msg.getWidth();
                    outItem.height = (int) msg.getHeight();
                    outItem.fileSize = msg.getSize();
                    // Only entries in the visible range get a bitmap snapshot of their bubble, for
                    // the browser's opening animation.
                    if (firstPosition <= i && i <= lastPosition) {
                        // 列表头部占一个位置
                        View childView = layoutManager.findViewByPosition(i + 1);
                        if (childView instanceof ChatImageBaseView) {
                            outItem.bitmap = ActivityStack.captureView(((ChatImageBaseView) childView).imageContent);
                        }
                    }
                    if (curPosition == -1 && message.equals(o)) {
                        //找到所点击的图片
                        curPosition = imageIndex;
                    }
                    outItem.isExpired = msg.isOverdue();
                    outItem.messageId = outMessage.getId();
                    items.add(outItem);
                }
            }

        }
        PhotoBrowserDialog photoBrowserDialog = new PhotoBrowserDialog(this, items, curPosition, true);
        photoBrowserDialog.show();

    }

    /**
     * 将发送的图片转化为消息体后发送
     *
     * @param path
     */
    public void sendImageMessage(String path, boolean full) {
        ImageMessage imageMessage = ImageMessage.obtain(path);
        imageMessage.setFull(full);
        DPMessage message = DPMessage.obtain(conversationTarget.getTargetId(), conversationTarget.getConvType(), imageMessage);
        sendMessage(message);
    }

    /**
     * The position is an index into messages. When the removed message is the last in its time
     * group (the item after it is absent or another Date) and a Date sits just before it, that
     * marker goes too. For example, in [Date, A, Date, B] removing B at 3 also removes the Date at
     * 2. At position 0 only the message is removed; a negative position removes nothing but still
     * untracks and refreshes.
     */
    public final void removeMessage(int position, DPMessage dpMessage) {

        if (position > 0) {
            Object previous = messages.get(position - 1);
            Object next = null;
            if (position < messages.size() - 1) {
                next = messages.get(position + 1);
            }
            //删除消息的时候：删除消息，连带其上的时间
            if (next == null || next instanceof Date) {
                if (previous instanceof Date) {
                    messages.remove(previous);
                }
            }
            messages.remove(dpMessage);
        } else if (position == 0) {
            messages.remove(dpMessage);
        }
        // The message leaves MessageReadManager's tracking whatever happened in the list, and the
        // whole list is redrawn.
        MessageReadManager.getInstance().untrack(dpMessage.getMsgLocalId());
        refreshMessageList();
    }

    /**
     * Requests older messages before the given anchor (null for the newest page); a call while a
     * request is pending is ignored. The callback's messages parameter is the fetched page, not
     * the activity's list; it is handed to addMessages on the UI thread, and initialHistoryLoaded
     * and loadingMore change after that post is queued.
     */
    public void fetchHistoryBefore(DPMessage latestMessage) {
        if (loadingMore)
            return;
        loadingMore = true;
        if (historyFetcher == null) {
            historyFetcher = new HistoryMessageFetcher(this);
        }
        historyFetcher.getHistoryMessage(conversationTarget.getConvType(), conversationTarget.getTargetId(), latestMessage, (latestMessage != null) ? latestMessage.getSyncId() : "", 10, hasMoreHistory, new HistoryLoadCallback() {
            @Override
            public void onLoaded(final List<DPMessage> messages, boolean hasMore, final boolean historyEnd) {
                hasMoreHistory = hasMore;
                runOnUiThread(() -> addMessages(false, messages, historyEnd));
                initialHistoryLoaded = true;
                loadingMore = false;
            }

            @Override
            public void onError() {
                // On error only the busy flag clears, so the next scroll or drag at the top
                // retries.
                loadingMore = false;
            }
        });
    }

    /**
     * 追加消息。旧消息：在头部加载历史消息；新消息：在底部追加
     *
     * @param appendToBottom true: 新消息，false：旧消息
     * @param dpMessages     新增的消息
     */
    public final void addMessages(boolean appendToBottom, List<DPMessage> dpMessages, boolean historyEnd) {
        List<DPMessage> addedMessages = new ArrayList<>();
        List<String> receivedIdList = new ArrayList<>();
        DPMessage lastMessage = null;
        int unreadMessageCount = 0;
        int selfMessageCount = 0;
        ArrayList<DPMessage> tempUnreadMessages = new ArrayList<>();
        for (DPMessage m : dpMessages) {
            // Discussion notices are told their conversation type before they are shown.
            if ("discussion_notify".equals(m.getMsgType())) {
                ((DiscussionNotifyMessage) m.getMsgContent()).setConvType(m.getConvType());
            }
            // Self-only content is kept only when this account sent it.
            if (!m.getMsgContent().isSelfOnly() || m.isSelfSend()) {
                // In a group chat an illegal message is kept only when self-sent; friend chats
                // keep all.
                if (m.getConvType() != 1 || m.isMessageLegal() || m.isSelfSend()) {
                    DPMessage message = findMessageByLocalId(m.getMsgLocalId());
                    // A message whose local id is already in the list is skipped, so a repeated
                    // page or echo is not shown twice and not counted.
                    if (message == null) {
                        addedMessages.add(m);
                        if (!m.isSelfSend()) {
                            unreadMessageCount++;

                        } else {
                            selfMessageCount++;
                        }

                        if (m.getMsgContent() instanceof GiftMessage) {
                            if (MessageUtils.isFriendTarget(conversationTarget.getTarget(), (GiftMessage) m.getMsgContent())) {
                                GiftMessage giftMessage = (GiftMessage) m.getMsgContent();
                                // A live gift plays at once; a gift from a history page is queued
                                // only when it came from someone else, the list is at the bottom,
                                // and its local id is past the unread boundary. For example, with
                                // last local id 120 and 5 unread, only ids 116 to 120 are queued.
                                if (appendToBottom) {
                                    binding.showGiftView.showGift(new ReceivedGift(giftMessage.getImage(), giftMessage.getZipUrl(), giftMessage.getLevel(), ShowHpView.sCount));
                                } else if (!m.isSelfSend() && atBottom) {
                                    if (conversation != null && m.getMsgLocalId() > conversation.getLastMsgLocalId() - conversation.getUnreadCount()) {
                                        receivedGifts.add(new ReceivedGift(giftMessage.getImage(), giftMessage.getZipUrl(), giftMessage.getLevel(), ShowHpView.sCount));
                                    }
                                }
                            }
                        }

                        if (!m.isSelfSend() && !m.isRead()) {
                            // Content that can be marked read directly has its sync id sent to the
                            // server in one batch; the rest waits in unreadMessages.
                            if (m.getMsgContent().isDirectSetReadMessage()) {
                                receivedIdList.add(m.getSyncId());
                            } else {
                                tempUnreadMessages.add(m);
                            }
                        }
                    }
                }
            }
        }
        if (appendToBottom) {
            unreadMessages.addAll(tempUnreadMessages);
        } else {
            unreadMessages.addAll(0, tempUnreadMessages);
        }
        ZLog.logD("Chat", "unread message count: " + receivedIdList.size());
        // ReadStatusCallback calls markMessagesRead once the server accepts the batch.
        if (receivedIdList.size() > 0)
            XdpImClient.getInstance().updateMessagesRead(receivedIdList, new ReadStatusCallback(this));
        // The header state is updated even when every message was filtered out, so the end of
        // history still hides the loading row.
        setHistoryEnd(historyEnd);
        if (addedMessages.size() == 0) {
            return;
        }
        List<Object> timedMessages;
        if (appendToBottom) {
            // The newest DPMessage already shown is passed to groupByTime with the live batch, so
            // the new messages are grouped relative to what is on screen.
            if (messages.size() > 0) {
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Object o = messages.get(i);
                    if (o instanceof DPMessage) {
                        lastMessage = (DPMessage) o;
                        break;
                    }
                }
            }
            // 处理 时间消息 的逻辑
            timedMessages = MessageUtils.groupByTime(addedMessages, lastMessage);
            messages.addAll(timedMessages);
            this.refreshMessageList();
        } else {
            // A history page is grouped on its own and prepended, so it starts with its own
            // markers.
            timedMessages = MessageUtils.groupByTime(addedMessages, null);
            messages.addAll(0, timedMessages);
            // After a prepend the whole list is scanned and every message with sent status 1 that
            // is not yet tracked goes to MessageReadManager; isTracking keeps earlier pages from
            // being added twice.
            for (Object message : messages) {
                if (message instanceof DPMessage) {
                    DPMessage outMessage = (DPMessage) message;
                    if (outMessage.getSentStatus() == 1) {
                        if (!MessageReadManager.getInstance().isTracking(outMessage.getMsgLocalId())) {
                            MessageReadManager.getInstance().track(outMessage);
                        }
                    }
                }
            }
        }
        if (appendToBottom) {
            // The badge only counts incoming messages that arrive while scrolled up, adding to
            // earlier ones.
            if (!atBottom && unreadMessageCount != 0) {
                newMessageCount = newMessageCount + unreadMessageCount;
                binding.viewMessageCountNotice.setVisibility(View.VISIBLE);
                binding.viewMessageCountNotice.setData(newMessageCount);
            }
            // The list follows a live message when this user sent one or was already at the
            // bottom, but not while a message popup is open, which would be moved.
            if ((selfMessageCount > 0 || atBottom) && !ChatMessageBaseView.isPopupShowing) {
                layoutManager.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        } else {
            // Scrolled up, only the inserted range after the header is reported, so the rows in
            // view stay where they are; at the bottom the list is redrawn and jumps to the end.
            if (!atBottom) {
                messageAdapter.notifyItemRangeInserted(messageAdapter.getHeaderLayoutCount(), timedMessages.size());
            } else {
                messageAdapter.notifyDataSetChanged();

                layoutManager.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }
        // Gift animations start 500 ms later, after the list has settled, and the list field is
        // replaced so gifts from the next page start a new batch.
        if (receivedGifts.size() > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.showGiftView.queueGifts(receivedGifts);
                    receivedGifts = new ArrayList<>();
                }
            }, 500L);
        }
    }

    /**
     * Linear scan returning the first DPMessage with that local id, or null when none matches.
     */
    public final DPMessage findMessageByLocalId(long localId) {
        for (Object message : messages) {
            if (message instanceof DPMessage) {
                DPMessage outMessage = (DPMessage) message;
                if (outMessage.getMsgLocalId() == localId)
                    return outMessage;
            }
        }
        return null;
    }

    /**
     * Holds the screen weakly so a pending read request cannot keep a closed chat alive; if the
     * screen is gone the success is ignored.
     */
    public static class ReadStatusCallback implements MessageReadCallback {
        public WeakReference<IMChatActivity> activityRef;

        public ReadStatusCallback(IMChatActivity imChatActivity) {
            activityRef = new WeakReference<IMChatActivity>(imChatActivity);
        }

        @Override
        public void onSuccess() {
            IMChatActivity imChatActivity = activityRef.get();
            if (imChatActivity != null) {
                imChatActivity.markMessagesRead();
            }
        }
    }

    /**
     * 触摸位置是否落在键盘面板或底部输入栏上
     */
    public boolean isTouchInExcludedArea(MotionEvent event) {
        if (binding.keyBoardView.isPointInside(event)) {
            return true;
        }
        return binding.chatKeyboardTab.getVisibility() == View.VISIBLE
                && ScreenUtils.isPointInside(binding.chatKeyboardTab, (int) event.getRawX(), (int) event.getRawY());
    }

    /**
     * Valid only in a friend chat, where the target is a DPFriend; any other target makes the cast
     * throw.
     */
    public UserInfo getTargetUserInfo() {
        return ((DPFriend) conversationTarget.getTarget()).getUserInfo();
    }

    /**
     * 滑动返回时的触摸事件处理
     *
     * @param event 触摸事件
     * @return True or False
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch-down is reported before any other check, even while finishing or with
        // swiping off.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InteractionTracker.getInstance().onTouchDown();
        }
        // Once finishing, the screen swallows all touches.
        if (finishing) {
            return false;
        }
        if (!swipeEnabled) {
            return super.dispatchTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Whether the gesture belongs to the keyboard panel or tab bar is decided once, on the
            // down event.
            touchInExcludedArea = isTouchInExcludedArea(event);
        }

        if (touchInExcludedArea) {
            return super.dispatchTouchEvent(event);
        }

        // Raw coordinates are used because the window itself moves during the swipe, which would
        // shift view-relative coordinates.
        PointF point = new PointF(event.getRawX(), event.getRawY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录down事件的触摸位置
                downX = point.x;
                downY = point.y;
                maskColor = -1;
                binding.viewInputDecorateTop.setTranslationY(0.0F);
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction is locked the first time either distance exceeds edgeDistance: the
                // larger one wins. For example, dx 40 and dy 10 with edgeDistance 20 lock to
                // horizontal (1). The lock holds until the next down event.
                float downX = point.x - this.downX;
                float abs = Math.abs(point.y - this.downY);
                if (Math.abs(downX) > this.edgeDistance || abs > this.edgeDistance) {
                    if (maskColor == -1) {
                        if (abs < Math.abs(downX)) {
                            maskColor = 1;
                        } else {
                            maskColor = 0;
                        }
                    }
                }
                if (maskColor == 0) { // 上下滚动
                    // Once the screen has been dragged (progress above 0), vertical moves are
                    // swallowed so the list does not scroll under a swipe.
                    if (progress > 0.0F) {
                        return true;
                    }
                    // 加载历史记录
                    if ((initialHistoryLoaded || countUnreadMessages() < 10) && layoutManager.findFirstVisibleItemPosition() == 0) {
                        if (!historyEnd) {
                            initialHistoryLoaded = false;
                            loadOlderHistory();
                            // After the request, atBottom is recomputed as whether the list can no
                            // longer scroll down.
                            atBottom = binding.rvChat != null && !binding.rvChat.canScrollVertically(1);
                        }
                    }
                    return super.dispatchTouchEvent(event);

                } else if (maskColor == 1) { // 水平左右滑动
                    getWindow().setBackgroundDrawableResource(ColorRes.transparent);
                    if (downX >= 0.0F) {
                        // Progress grows from 0 after the finger passes edgeDistance, scaled by
                        // half of backgroundColor. For example, a 300 px drag with edgeDistance 20
                        // and backgroundColor 1080 gives 280 / 540, about 0.52. A leftward drag
                        // leaves progress unchanged.
                        progress = (downX - edgeDistance) / (backgroundColor * 0.5F);
                        if (!ChatMessageBaseView.isPopupShowing) { // 菜单未弹出
                            setProgress(progress);
                            return true;
                        }
                    }
                    // A leftward drag or an open popup moves nothing; the event reaches the views
                    // only when nothing has moved and the system back behaviour is on.
                    if (progress == 0.0F && AppInfo.useSystemBack()) {
                        super.dispatchTouchEvent(event);
                    }
                    return true;
                }
                return super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // A gesture that moved the screen calls markTime when it ends.
                if (progress > 0.0F) {
                    MessageUtils.markTime();
                }
                if (maskColor == 1) {
                    // 结束滑动后的动画
                    if (progress < finishThreshold) {
                        animateProgress(progress, 0.0F);
                    } else {
                        animateProgress(progress, 1.0F);
                    }
                    return true;
                } else {
                    // Vertical or undecided gestures clear the lock here and fall through to
                    // normal dispatch; a horizontal lock is cleared by the next down event.
                    maskColor = -1;
                }
            default:
                return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 设置加载状态的文字
     */
    public final void setHistoryEnd(boolean isHistoryEnd) {
        historyEnd = isHistoryEnd;
        // At the end of history the loading row is made invisible rather than gone, so the header
        // keeps its height.
        if (isHistoryEnd) {
            loadingLayout.setVisibility(View.INVISIBLE);
            loadingText.setVisibility(View.GONE);
        } else {
            loadingText.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            progressText.setText("加载中...");
        }
    }

    @Override
    public void onPickEmotion(PickEmotionNotifyEvent event) {
        // Forwards a picked emoticon to the input bar; it needs chatController, which exists only
        // after initKeyboard.
        chatController.onEmoticonSelected(event.getObject(), event.getActionType(), false);
    }

    /**
     * Rebinds only the visible view showing a message with the same local id. Off-screen rows need
     * no work because they read the same DPMessage object when they are bound again.
     */
    public void refreshMessageView(DPMessage message) {
        for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
            RecyclerView.ViewHolder viewHolder = binding.rvChat.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                if (itemView instanceof ChatBaseView) {
                    ChatBaseView view = (ChatBaseView) itemView;
                    DPMessage viewMessage = view.message;
                    if (viewMessage != null && viewMessage.getMsgLocalId() == message.getMsgLocalId()) {
                        view.setData(message);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChange(int state, float offset) {
        super.onScrollStateChange(state, offset);
        // When the base class reports scroll state 1, the soft keyboard is hidden.
        if (state == 1) {
            KeyboardUtil.hideKeyboard((Context) this);
        }
    }

    @Override
    public void onInputPanelHidden() {
    }

    @Override
    public void sendText(String text) {
        TextMessage textMessage = TextMessage.obtain(text);
        DPMessage message = DPMessage.obtain(conversationTarget.getTargetId(), conversationTarget.getConvType(), textMessage);
        sendMessage(message);
    }

    @Override
    public void sendTextWithMentions(String text) {
    }

    @Override
    public void sendRedPacket(String packetId, String title) {
        // Both the packet id and the current uid are parsed with Long.valueOf, so a non-numeric
        // value throws NumberFormatException.
        SendRedPacketMessage sendRedPacketMessage = SendRedPacketMessage.obtain(Long.valueOf(packetId), Long.valueOf(currentUser.getUid()), title);
        DPMessage message = DPMessage.obtain(conversationTarget.getTargetId(), conversationTarget.getConvType(), sendRedPacketMessage);
        sendMessage(message);
    }

    @Override
    public void sendVoice(String path, int duration) {
        VoiceMessage voiceMessage = VoiceMessage.obtain(path, duration);
        DPMessage message = DPMessage.obtain(conversationTarget.getTargetId(), conversationTarget.getConvType(), voiceMessage);
        sendMessage(message);
    }

    @Override
    public void sendCustomEmoticon(CustomEmoticonEntity entity) {
        // the user's own expression, sent as a sticker: its picture, size, kind and id
        EmotionMessage message = new EmotionMessage();
        message.setUrl(entity.getIconUri());
        message.setWidth(entity.getWidth());
        message.setHeight(entity.getHeight());
        message.setEmotionType(entity.getType());
        message.setStoreId(entity.getId());
        sendMessage(DPMessage.obtain(conversationTarget.getTargetId(), conversationTarget.getConvType(), message));
    }

    @Override
    public void sendEmoticon(String contentWithoutType, String typeName, String groupName, String typeThumbUrl, String groupPath, String path) {
    }

    @Override
    public void onUrlClick(int type, String url) {
        // A tapped link is only shown as a toast; the type is ignored, and null or empty urls do
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            ToastHelper.INSTANCE.show(this, url);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initRecyclerView() {
        loadingHeaderView = getLayoutInflater().inflate(LayoutIds.view_friend_chat_loading_header, null);
        layoutManager = new LinearLayoutManager(this);
        binding.rvChat.setLayoutManager(layoutManager);
        messageAdapter = new MessageAdapter(messages);
        binding.rvChat.setAdapter(messageAdapter);
        messageAdapter.addHeaderView(loadingHeaderView);
        binding.rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the header item visible and history not exhausted, the
                // next older page is requested.
                if (newState == 0) {
                    if (layoutManager.findFirstVisibleItemPosition() == 0 && !historyEnd) {
                        initialHistoryLoaded = false;
                        loadOlderHistory();
                    }
                    // atBottom is recomputed from the last visible position on every stop, and the
                    // badge follows it.
                    atBottom = layoutManager.findLastVisibleItemPosition() == messageAdapter.getItemCount() - 1;
                    refreshNewMessageBadge();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        loadingLayout = (RelativeLayout) loadingHeaderView.findViewById(ViewIds2.loading_layout);
        progressText = (TextView) loadingHeaderView.findViewById(ViewIds2.progress_text);
        loadingText = (TextView) loadingHeaderView.findViewById(ViewIds2.loading_text);
        // The loading row starts hidden; setHistoryEnd shows it once the first page reports more
        // history.
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    public final void initKeyboard() {
        // The keyboard tab panel (photos with text, emoji, gallery) reports picks here; each pick
        // becomes its own outgoing message.
        chatKeyboard = new PublishNavigator(getSupportFragmentManager(), this, "chat");
        chatKeyboard.setPhotoTextListener(text -> {
            sendMessage(DPMessage.obtain(conversationTarget.getTargetId(), conversationTarget.getConvType(), TextMessage.obtain(text.getText())));
            return null;
        });
        chatKeyboard.setEmojiListener(emoji -> {
            EmotionMessage message = EmotionMessage.obtain(emoji);
            sendMessage(DPMessage.obtain(conversationTarget.getTargetId(), conversationTarget.getConvType(), message));
            return null;
        });
        chatKeyboard.setEmojiListListener(list -> {
            // Only GalleryImage items are sent, each as its own image message; other gallery items
            // are skipped.
            for (GalleryItem outItem : list) {
                if (outItem instanceof GalleryImage) {
                    ImageMessage imageMessage = ImageMessage.obtainGalleryImage((GalleryImage) outItem);
                    sendMessage(DPMessage.obtain(conversationTarget.getTargetId(), conversationTarget.getConvType(), imageMessage));
                }
            }
            return null;
        });
        chatKeyboard.selectGalleryPosition(3);
        binding.keyBoardView.bindProvider(chatKeyboard);
        chatKeyboard.setCompleteText("发送");
        ChatKeyboardTab keyboardTab = binding.chatKeyboardTab;
        keyboardTab.provider = chatKeyboard;
        keyboardTab.refreshProvider();
        binding.keyBoardView.setKeyboardTab(binding.chatKeyboardTab);
        binding.keyBoardView.addAnimatedViews(binding.chatKeyboardTab, binding.rvChat);
        // The input bar (text, voice, the apps panel) around the content, keyboard_id_content, which ends above it
        KeyboardHelper keyboardHelper = new KeyboardHelper();
        keyboardHelper.attach(this);
        ((RelativeLayout.LayoutParams) binding.keyboardIdContent.getLayoutParams()).addRule(RelativeLayout.ABOVE, KeyboardLayout.idKeyboard);
        // its 表情 panel shows the user's own expressions (the add cell first), the emoji and the stickers
        KeyboardLayout.PanelConfig config = keyboardHelper.getKeyboardLayout().createPanelConfig().setShowFuncLayout(true)
                .setCallback(new DefaultProviderList());
        config.showMultiMedia = true;
        config.apply();
        // The chat sets no input theme: the theme's strip under the input row, which the closed bar leaves out (NewKeyboardView
        // sizes it to the row), is not shown, so the bar is as high before its panel opens as after it closes
        keyboardHelper.getKeyboardLayout().getKeyboard().viewInputTheme.setVisibility(View.GONE);
        keyboardHelper.getKeyboardLayout().setOnPickListener(this);
        // The 表情 panel opens below the input bar, which it lifts: the content (title bar, list, tabs) ends above the
        // bar instead of above the whole panel, and the keyboard tabs' panel closes; closed, the content ends above it again
        keyboardHelper.getKeyboardLayout().setKeyboardListener(new KeyboardStateListener() {
            @Override
            public void onKeyboardHidden() {
            }

            @Override
            public void onKeyboardStateChanged(boolean showing) {
                RelativeLayout.LayoutParams content = (RelativeLayout.LayoutParams) binding.keyboardIdContent.getLayoutParams();
                content.height = showing ? (int) keyboardHelper.getKeyboardLayout().getKeyboard().getChatListExpendHeight() : RelativeLayout.LayoutParams.MATCH_PARENT;
                content.addRule(RelativeLayout.ABOVE, showing ? 0 : KeyboardLayout.idKeyboard);
                binding.keyboardIdContent.setLayoutParams(content);
                if (showing) {
                    binding.keyBoardView.dismissCurrent();
                }
            }
        });
        // The apps panel takes the place below the input bar: the keyboard tabs' panel, open over the list, closes,
        keyboardHelper.getKeyboardLayout().setOnFuncLayoutPoplistener(new FuncLayoutPopListener() {
            @Override
            public void onBottomMarginChanged(int margin) {
                binding.keyBoardView.dismissCurrent();
            }

            @Override
            public void close() {
            }
        });
        // and a tab's panel, opening in that place, closes the apps panel (and the input bar's emoticons)
        binding.chatKeyboardTab.setTabSelectedListener(tab -> {
            keyboardHelper.getKeyboardLayout().hideKeyboard();
            return null;
        });
        // Created last, after the keyboard layout is wired; onBackPressed and onPickEmotion rely
        // on it.
        chatController = new ChatKeyboardController(this, keyboardHelper.getKeyboardLayout());
    }

    /**
     * Every outgoing path, including a retry from a failed bubble, ends here. A muted user's
     * message is dropped silently on this side, since checkForbidden reports the mute. Otherwise
     * the sender is stamped and MessageSender takes the message; its outcome returns as
     * MessageSentEvent.
     */
    public final void sendMessage(DPMessage message) {

        //禁言校验
        if (ForbiddenManager.INSTANCE.checkForbidden("chat", true)) {
            return;
        }
        message.setUser(currentUser);
        messageSender.send(message);
    }

    public final void loadOlderHistory() {
        DPMessage oldestChatMessage = null;
        // The oldest DPMessage is the first one in the list because history is always prepended.
        // With one item or none, no request is made.
        if (messages.size() > 1) {
            for (Object o : messages) {
                if (o instanceof DPMessage) {
                    oldestChatMessage = (DPMessage) o;
                    break;
                }
            }
            if (oldestChatMessage != null) {
                fetchHistoryBefore(oldestChatMessage);
            }
        }
    }

    public final void appendNewMessage(final DPMessage dpMessage) {
        // A new message leaves the history's head as it was
        addMessages(true, new ArrayList<DPMessage>() {{
            add(dpMessage);
        }}, historyEnd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMUserInfoUpdateEvent event) {
        if (event.dpFriends != null && event.dpFriends.size() > 0) {
            boolean anyChanged = false;
            for (DPFriend dpFriend : event.dpFriends) {
                for (Object message : messages) {
                    if (message instanceof DPMessage) {
                        DPMessage outMessage = (DPMessage) message;
                        if (TextUtils.equals(String.valueOf(outMessage.getSenderUid()), dpFriend.getUid())) {
                            outMessage.setUser(dpFriend);
                            anyChanged = true;
                        }
                    }
                }
                if ((conversationTarget.getConvType() == 0) && conversationTarget.getTargetId().equals(dpFriend.getUid())) {
                    conversationTarget.setTarget(dpFriend);
                    binding.friendName.setUserName(dpFriend.getUserInfo());
                }
            }
            if (anyChanged) {
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteFriendEvent event) {
        //删除好友
        if (conversationTarget.getConvType() == 0) {
            if (conversationTarget.getTargetId().equals(event.getUid())) {
                finish();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkStateChageEvent event) {
        binding.networkErrorStateView.setVisibility(event.isNetworkAvaliable ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetChatRedPacketInfoEvent event) {
        Map<String, String> params = new HashMap<>();
        params.put("red_packet_id", String.valueOf(event.getPacketId()));
        sendRequest("chsFriend/getChatRedPacketInfo", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {

            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                // Each flag is true only when its field equals 1; a missing field is not treated
                // as 1.
                boolean isFinished = IModel.optInt(jsonObject, "is_finish") == 1;
                boolean isReceive = IModel.optInt(jsonObject, "is_receive") == 1;
                boolean isExpired = IModel.optInt(jsonObject, "is_expire") == 1;
                if (isReceive || isFinished || isExpired) {
                    EventBus.getDefault().post(new UpdateRedPacketStateEvent(event.getPacketId()));
                }
                RedPacketInfo packetInfo = JsonParser.getInstance().fromJson(IModel.optJSONObject(jsonObject, "red_packet_info").toString(), RedPacketInfo.class);
                UserReceiveInfo receiveInfo = JsonParser.getInstance().fromJson(IModel.optJSONObject(jsonObject, "user_receive_info").toString(), UserReceiveInfo.class);

                if (redPacketReceiveDialog == null) {
                    redPacketReceiveDialog = new RedPacketReceiveDialog();
                }
                redPacketReceiveDialog.setData(packetInfo, receiveInfo, isReceive, isFinished, isExpired);
                redPacketReceiveDialog.setListener(new RedPacketReceiveDialog.RedPacketListener() {
                    @Override
                    public void onClose() {
                        redPacketReceiveDialog.dismiss();
                    }

                    @Override
                    public void onDetail(String packetId) {
                        openRedPacketDetail(packetId);
                    }

                    @Override
                    public void onReceived() {
                        EventBus.getDefault().post(new UpdateRedPacketStateEvent(event.getPacketId()));
                    }
                });

                // The dialog opens only while this chat is the top activity, since the response
                // can arrive after the user has moved on.
                if (ActivityStack.getInstance().isTopActivity(IMChatActivity.this, IMChatActivity.class.getName())) {
                    redPacketReceiveDialog.show(getSupportFragmentManager(), "RedPacketSendDialog");
                }
            }
        }, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpToRedPacketDetailEvent event) {
        openRedPacketDetail(String.valueOf(event.getPacketId()));
    }

    public final void sendImagePaths(ArrayList<String> photoPathList, boolean full) {
        if (photoPathList != null && photoPathList.size() > 0) {
            for (String path : photoPathList) {
                sendImageMessage(Uri.parse(path).getPath(), full);
            }
        }
    }

    public final void openRedPacketDetail(String packetId) {
        // The receive dialog is closed before the detail screen opens, so returning does not show
        // it again.
        if (redPacketReceiveDialog != null) {
            redPacketReceiveDialog.dismiss();
        }
        Intent intent = new Intent(IMChatActivity.this, ReceiveRedPacketDetailActivity.class);
        intent.putExtra("redPacketId", packetId);
        intent.putExtra("conversationType", conversationTarget.getConvType());
        startActivity(intent);
    }

    public final void refreshNewMessageBadge() {
        // The badge shows only when scrolled up with a nonzero count; reaching the bottom clears
        // the count.
        binding.viewMessageCountNotice.setVisibility(!atBottom && newMessageCount > 0 ? View.VISIBLE : View.GONE);
        newMessageCount = atBottom ? 0 : newMessageCount;

    }

    public void scrollToBottom() {
        // Posted so the scroll runs after pending layout; atBottom is set directly instead of
        // waiting for a scroll event.
        binding.rvChat.post(new Runnable() {
            @Override
            public void run() {
                binding.rvChat.scrollToPosition(messageAdapter.getItemCount() - 1);
                atBottom = true;
                refreshNewMessageBadge();
            }
        });
    }

    @Override
    public void startActivity(Intent intent) {
        // No new screen is started while this one is finishing.
        if (finishing) {
            return;
        }
        super.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageRecallEvent messageRecallEvent) {
        // The recalled copy in the list is marked with status 1 in place, which makes the adapter
        // draw it as a recall notice; a recalled voice message that is playing is stopped. Only
        // the first match is changed.
        if (messageRecallEvent.getMessage() == null) {
            return;
        }
        DPMessage message = messageRecallEvent.getMessage();
        for (Object o : messages) {
            if (o instanceof DPMessage) {
                DPMessage outMessage = (DPMessage) o;
                if (outMessage.getMsgLocalId() != message.getMsgLocalId())
                    continue;
                outMessage.setStatus(1);
                if (TextUtils.equals(message.getId(), playingVoiceMessageId)) {
                    VoicePlayer.getInstance().stop();
                }
                refreshMessageList();
                break;
            }
        }
    }

    public void refreshMessageList() {
        messageAdapter.notifyDataSetChanged();
    }

    public void removeMessageById(String messageId) {
        DPMessage outMessage = null;
        int position = -1;

        for (int i = 0; i < messages.size(); i++) {
            // An empty id matches nothing, and messages without an id are skipped.
            if (!TextUtils.isEmpty(messageId)) {
                if (messages.get(i) instanceof DPMessage) {
                    if (!TextUtils.isEmpty(((DPMessage) messages.get(i)).getId()) &&
                            ((DPMessage) messages.get(i)).getId().equals(messageId)) {
                        outMessage = (DPMessage) messages.get(i);
                        position = i;
                        break;
                    }
                }
            }
        }
        if (position < 0 || outMessage == null) {
            return;
        }
        // The index found here is passed on so removeMessage can also drop a lone time marker.
        removeMessage(position, outMessage);
    }

    /**
     * Linear scan by server id; returns the first match or null.
     */
    public final DPMessage findMessageById(String messageId) {
        for (Object o : messages) {
            if (o instanceof DPMessage) {
                DPMessage outMessage = (DPMessage) o;
                if (outMessage.getId().equals(messageId)) {
                    return outMessage;
                }
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageSentEvent event) {
        // A finished voice send also stops the recorder.
        if (TextUtils.equals("voice", event.dpMessage.getMsgType())) {
            VoiceRecorder.getInstance(IMChatActivity.this).stopRecording();
        }
        // The event's message may be another object, so its sent status, server id and image size
        // are copied onto the list's own copy before that row is redrawn.
        DPMessage dpMessage = findMessageByLocalId(event.dpMessage.getMsgLocalId());
        if (dpMessage != null) {
            dpMessage.setSentStatus(event.dpMessage.getSentStatus());
            dpMessage.setId(event.dpMessage.getId());
            if (dpMessage.getMsgContent() instanceof ImageMessage && event.dpMessage.getMsgContent() instanceof ImageMessage) {
                ((ImageMessage) dpMessage.getMsgContent()).setWidth(((ImageMessage) event.dpMessage.getMsgContent()).getWidth());
                ((ImageMessage) dpMessage.getMsgContent()).setHeight(((ImageMessage) event.dpMessage.getMsgContent()).getHeight());
            }
            refreshMessageView(dpMessage);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiscussionUpdateEvent event) {
        // Only updates for this group change the title and show the right button according to this
        // user's membership.
        if (event.dpDiscussion != null && conversationTarget.getConvType() == 1 &&
                event.dpDiscussion.getId().equals(conversationTarget.getTargetId())) {
            conversationTarget.setTarget(event.dpDiscussion);
            binding.friendName.setVipName(conversationTarget.getVipLevel(), conversationTarget.getConvTitle());
            binding.rightBtn.setVisibility(((DPDiscussion) conversationTarget.getTarget()).isInDiscussion(currentUser.getUid()) ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NewMessageEvent event) {
        DPMessage dpMessage = event.message;
        if (dpMessage != null) {
            // Command messages are never shown. modify_message removes the target message in a
            // group chat and redraws the list elsewhere.
            if (dpMessage.getMsgType().equals("command")) {
                String command = ((CommandMessage) event.message.getMsgContent()).getCommandType();
                switch (command) {
                    case "modify_message":
                        CommandMessage commandMessage = (CommandMessage) event.message.getMsgContent();
                        final int conversationType = conversationTarget.getConvType();
                        final String smsgId = commandMessage.getMessageId();

                        if (conversationType == 1) {
                            removeMessageById(smsgId);
                        } else {
                            findMessageById(smsgId);
                            refreshMessageList();
                        }
                        break;
                    case "image_sexy":
                        CommandMessage outMessage = (CommandMessage) event.message.getMsgContent();
                        findMessageById(outMessage.getMessageId());
                        break;
                }
                return;
            }

            // A sender uid of 0 leaves the message without a user; otherwise it gets this account
            // or the friend record from XdpImClient.
            if (dpMessage.getSenderUid() != 0L) {
                if (String.valueOf(dpMessage.getSenderUid()).equals(currentUser.getUid())) {
                    dpMessage.setUser(currentUser);
                } else {
                    dpMessage.setUser(XdpImClient.getInstance().getFriend(String.valueOf(dpMessage.getSenderUid())));
                }
            }
            // Self-only content from others is dropped here before any ownership check.
            if (dpMessage.getMsgContent().isSelfOnly() && !dpMessage.isSelfSend()) {
                return;
            }
            //判断消息归属，是否属于本地会话
            if (dpMessage.getConvType() == 0) {
                if (dpMessage.getSenderUid() == Long.parseLong(conversationTarget.getTargetId())
                        || dpMessage.getTargetId().equals(conversationTarget.getTargetId())) {
                    appendNewMessage(dpMessage);
                }
            } else if (dpMessage.getConvType() == 1) {
                if (dpMessage.getTargetId().equals(conversationTarget.getTargetId())) {
                    appendNewMessage(dpMessage);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SendMessageEvent event) {
        sendMessage(event.message);
    }

    /**
     * Adapter over the shared messages list; layout id 0 is passed because every row view is built
     * in code by onCreateDefViewHolder.
     */
    public class MessageAdapter extends BaseQuickAdapter<Object, MessageAdapter.MessageViewHolder> {

        public MessageAdapter(List<Object> data) {
            super(0, data);
        }

        @Override
        public void convert(MessageAdapter.MessageViewHolder holder, final Object messageObject) {
            // Date markers show their formatted time, and a ChatNotice's text is shown in the same
            // ChatTimeView.
            if (messageObject instanceof Date) {
                ((ChatTimeView) holder.itemView).timeText.setText(TimeFormatter.formatChatTime((Date) messageObject));
            } else {
                if (messageObject instanceof ChatNotice) {
                    ((ChatTimeView) holder.itemView).timeText.setText(((ChatNotice) messageObject).getNotice());
                } else {
                    if (messageObject instanceof DPMessage) {
                        final DPMessage message = (DPMessage) messageObject;
                        // A recalled message reads "你" for this user's own messages and the quoted
                        // nickname for others.
                        if (message.getStatus() == 1) { // 撤回消息
                            ((ChatRecallMessageView) holder.itemView).timeText.setText((message.isSelfSend() ? "你" : "\"" + message.getUser().getNickname() + "\"") + "撤回了一条消息");
                        } else if (holder.itemView instanceof ChatBaseView) {
                            ChatBaseView view = (ChatBaseView) holder.itemView;
                            // Each bind sets the conversation target and data again because views
                            // are recycled between messages.
                            view.setConvTarget(conversationTarget.getTarget());
                            view.setData(message);
                            if (view instanceof ChatMessageBaseView) {
                                ((ChatMessageBaseView) view).failImg.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (ClickGuard.onClick(v)) {
                                            return;
                                        }
                                        // Tapping the failure icon resends the same message object
                                        // through sendMessage.
                                        sendMessage(message);
                                    }
                                });
                                ((ChatMessageBaseView) view).setOperateListener(new ChatMessageBaseView.OperateListener() {
                                    @Override
                                    public void onMessageDeleted() {
                                        // The adapter position minus 1 skips the header, giving
                                        // the index in messages.
                                        removeMessage(holder.getAdapterPosition() - 1, message);
                                    }

                                    @Override
                                    public boolean canOperate() {
                                        // Message actions are blocked while the screen is being
                                        // swiped.
                                        return progress <= 0.0F;
                                    }
                                });
                            }

                            if (view instanceof ChatImageBaseView) {
                                ((ChatImageBaseView) holder.itemView).setOnImageMessageClickListener(IMChatActivity.this);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public int getDefItemViewType(int position) {
            // The view type is the ordinal of the ChatBaseView enum value for the item.
            return ChatBaseView.getViewType(getItem(position)).ordinal();
        }

        @Override
        public MessageAdapter.MessageViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Time markers and recall notices get fixed views; every other type is built by
            // ChatBaseView.createView.
            if (viewType == ChatBaseView.ChatMessageViewType.TIME.ordinal()) {
                return new MessageViewHolder(new ChatTimeView(parent.getContext()));
            }
            if (viewType == ChatBaseView.ChatMessageViewType.REVOCATORY_MESSAGE.ordinal()) { // 撤回消息
                return new MessageViewHolder(new ChatRecallMessageView(parent.getContext()));
            } else {
                return new MessageViewHolder(ChatBaseView.createView(parent.getContext(), viewType));
            }
        }

        public class MessageViewHolder extends BaseViewHolder {

            public MessageViewHolder(View itemView) {
                super(itemView);
                // Views made in code have no layout params, so each row is given full width and
                // wrap-content height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            }
        }
    }

}
