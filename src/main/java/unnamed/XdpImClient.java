/*
 * Singleton front end for the instant-messaging layer. It binds to DpIMService only from the app's
 * main process, talks to it through the IHandler binder, and reads and writes local conversation,
 * message, friend and discussion stores that are keyed by the owner uid. connect(uid) records the
 * owner and binds. On binding, ImConnection registers ImListener and asks the service to connect,
 * and from then on ImListener turns remote callbacks into EventBus events. Service calls are
 * skipped while no handler is bound, and an outgoing message flows through sendNewMessage,
 * prepareAndSend and sendMessage, with a local save and an event at each stage.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.ipc.DpIMService;
import com.ralrelio.xiaodupi.controller.im.manager.DuplicateMessageManager;
import com.ralrelio.xiaodupi.controller.im.manager.XdpPushCommandManager;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.controller.im.model.IGetDataCallback;
import com.ralrelio.xiaodupi.controller.im.model.IHandler;
import com.ralrelio.xiaodupi.controller.im.model.ISendMessageCallback;
import com.ralrelio.xiaodupi.controller.im.model.OnHandlerListener;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CommandMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.utils.DPFriendCache;
import com.ralrelio.xiaodupi.model.event.KickOffEvent;
import com.ralrelio.xiaodupi.model.event.im.ChangeDiscussionDisturbEvent;
import com.ralrelio.xiaodupi.model.event.im.ConnectStateChangeEvent;
import com.ralrelio.xiaodupi.model.event.im.ConversationTopStatusChangeEvent;
import com.ralrelio.xiaodupi.model.event.im.DeleteConversationEvent;
import com.ralrelio.xiaodupi.model.event.im.DeleteMessageEvent;
import com.ralrelio.xiaodupi.model.event.im.DiscussionUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.IMConnectedEvent;
import com.ralrelio.xiaodupi.model.event.im.IMUserInfoUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageRecallEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageSentEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.NewMessageEvent;
import com.ralrelio.xiaodupi.model.event.im.UpdateFriendStarEvent;
import com.ralrelio.xiaodupi.model.event.im.WhisperDeleteMessageEvent;
import com.ralrelio.zztcp.ZLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;

/**
 * 主接口
 */
public class XdpImClient {
    /**
     * Binder proxy to the service. It is null until onServiceConnected runs and becomes null again
     * after disconnect or onServiceDisconnected, so most remote methods and bindService use it as
     * the "bound" flag.
     */
    private IHandler handler;
    /**
     * Owner uid set by connect and cleared to "" by disconnect. Every local DAO and cache lookup
     * is scoped by whatever value this holds at the moment of the call.
     */
    private String uid;
    /**
     * The same instance must be passed to bindService and unbindService, so it is created once and
     * never replaced.
     */
    private ImConnection connection = new ImConnection();
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Application context stored by setContext. It must be set before connect, disconnect,
     * deleteWhisperMessage or prepareAndSend, which dereference it.
     */
    private Context context;
    /**
     * A single binder stub that is registered with the service on every bind. clearListener
     * detaches it by passing null instead.
     */
    private ImListener listener = new ImListener();
    /**
     * Starts true and is cleared by the first onConnectStateChange, so IMConnectedEvent is posted
     * only once for this instance.
     */
    private boolean firstConnect = true;

    // 单例
    private static class InstanceHolder {
        /**
         * Holder idiom: the JVM initializes this class, and so creates the instance, on the first
         * getInstance call, and class initialization runs only once.
         */
        private static XdpImClient instance = new XdpImClient();
    }

    /**
     * @return XdpImClient实例，直接调用实例方法
     */
    public static XdpImClient getInstance() {
        return InstanceHolder.instance;
    }

    private class ImConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ZLog.logI("IMService", "on service connected");

            // The listener is registered before connect so that any state change caused by
            // connecting is delivered to it.
            handler = IHandler.Stub.asInterface(service);
            try {
                handler.setOnHandlerListener(listener);
                handler.connect();
            } catch (RemoteException e) {
                // On failure the exception is only logged; handler keeps the proxy, so the client
                // counts as bound even if connect was never sent.
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ZLog.logI("IMService", "on service disconnected");
            // Android does not call this for a voluntary unbind, only when the connection is lost.
            // Clearing handler here makes the remote methods no-ops and lets a later connect()
            // bind again.
            handler = null;
        }
    }

    private class ImListener extends OnHandlerListener.Stub {
        /**
         * Dispatches on the command type. CommandMessage.getMessageId names the message the
         * command acts on, and any unmatched type does nothing. The cast assumes command content,
         * which onReceived ensures by calling this only for msgType "command".
         */
        private void handleCommand(DPMessage message) {
            switch (((CommandMessage) message.getMsgContent()).getCommandType()) {
                case "recall":
                    //撤回
                    getInstance().handleCommandMessage(message);
                    EventBus.getDefault().post(new MessageRecallEvent(getInstance().getMessageById(((CommandMessage) message.getMsgContent()).getMessageId())));
                    break;
                case "modify_message":
                    // deleteMessage marks the target read by its id through
                    // ChatMessageDao.markMessageRead.
                    getInstance().deleteMessage(((CommandMessage) message.getMsgContent()).getMessageId());
                    break;
                case "delete_whisper":
                    // The command message itself is passed as newMessage, so saveMessage refreshes
                    // the conversation from it after the original is removed.
                    getInstance().deleteWhisperMessage(((CommandMessage) message.getMsgContent()).getMessageId(), message);
                    EventBus.getDefault().post(new WhisperDeleteMessageEvent(((CommandMessage) message.getMsgContent()).getMessageId()));
                    break;
                case "image_sexy":
                    // setLegalStatus loads the target asynchronously and persists the new status
                    // only if the message exists locally.
                    getInstance().setLegalStatus(((CommandMessage) message.getMsgContent()).getMessageId(), MessageContent.ILLEGAL_STATUS_SEXY);
                    break;
            }
        }

        @Override
        public void onReceived(DPMessage message) throws RemoteException {
            // Messages with an invalid conversation type are dropped before any local handling or
            // event.
            if (!message.isConvTypeValid()) {
                return;
            }

            if (ChatMessageDao.isDroppableDiscussionNotify(message)) {
                return;
            }

            // Command messages are applied locally first and are still posted as NewMessageEvent,
            // since nothing returns after handleCommand.
            if (message.getMsgType().equals("command")) {
                handleCommand(message);
            }
            EventBus.getDefault().post(new NewMessageEvent(message));

        }

        @Override
        public void onKickOff() throws RemoteException {
            EventBus.getDefault().post(new KickOffEvent());
        }

        @Override
        public void onConnectStateChange(byte newState) throws RemoteException {
            Logger2.log("XdpImClient", "newState = " + newState);
            // IMConnectedEvent goes out before the first ConnectStateChangeEvent, whatever the
            // first state is.
            if (firstConnect) {
                firstConnect = false;
                EventBus.getDefault().post(new IMConnectedEvent());
            }
            EventBus.getDefault().post(new ConnectStateChangeEvent(newState));
        }

        @Override
        public void onUserInfoUpdate(List<DPFriend> friends) throws RemoteException {
            // The cache is updated before the event is posted, so a subscriber that reads
            // DPFriendCache while handling it gets the new values.
            DPFriendCache.getInstance().updateUserInfos(friends);
            EventBus.getDefault().post(new IMUserInfoUpdateEvent(friends));
        }

        @Override
        public void onDiscussionUpdate(DPDiscussion discussion) throws RemoteException {
            EventBus.getDefault().post(new DiscussionUpdateEvent(discussion));
        }

        @Override
        public void onDeleteConversation(String targetId) throws RemoteException {
            EventBus.getDefault().post(new DeleteConversationEvent(targetId));
        }

        @Override
        public void onChangeDiscussionDisturb(String discussionId, boolean disturb) {
            EventBus.getDefault().post(new ChangeDiscussionDisturbEvent(discussionId, disturb));
        }

        @Override
        public void onGameNotify(String title, String content) throws RemoteException {

        }

        @Override
        public void onXdpNotify(String title, String content) throws RemoteException {
            // Title and content are handed on unchanged to XdpPushCommandManager.
            XdpPushCommandManager.getInstance().handleMessage(title, content);
        }
    }

    /**
     * 获取会话
     *
     * @param uid      正常的uid
     * @param convType 单聊或群聊
     */
    public DPConversation getConversation(String uid, int convType) {
        // The parameter uid is the conversation target, and the field this.uid is the owner that
        // scopes the lookup.
        return ConversationManager.forOwner(this.uid).getConversation(uid, convType);
    }

    /**
     * 根据群ID获取群聊
     *
     * @param discussionId 群ID
     * @param fetch        是否服务器拉取群信息
     */
    public DPDiscussion getDiscussion(final String discussionId, boolean fetch) {
        // Only the local copy is returned. When it is missing and fetch is true, a server request
        // is sent, but this call still returns null.
        DPDiscussion discussion = DiscussionDao.forOwner(uid).getDiscussion(discussionId);
        if (discussion == null && fetch && handler != null) {
            try {
                // Double-brace initialization: an anonymous ArrayList subclass holding just
                // discussionId.
                handler.getDiscussions(new ArrayList<String>() {
                    {
                        add(discussionId);
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return discussion;
    }

    /**
     * 拉取会话列表，并填充会话对象
     */
    public void loadConversations(final ConversationCallback callback) {
        ConversationManager.forOwner(uid).loadConversations(new ConversationCallback() {
            @Override
            public void onConversationsLoaded(List<DPConversation> conversations) {
                // The ids are gathered into sets so each friend or discussion is looked up once.
                // For example, two type-0 conversations with "a" and one type-1 "d1" whose last
                // sender is "a" give uids={a} and discussionIds={d1}.
                Set<String> uids = new HashSet<>();
                Set<String> discussionIds = new HashSet<>();
                for (DPConversation conversation : conversations) {
                    if (conversation.getConvType() == 0) {
                        uids.add(conversation.getTargetId());
                    } else if (conversation.getConvType() == 1) {
                        discussionIds.add(conversation.getTargetId());
                        if (conversation.getLastMsgSenderUid() != null) {
                            uids.add(conversation.getLastMsgSenderUid());
                        }
                    }
                }

                // getUid reads the owner uid when the callback runs, not when loadConversations
                // was called. A disconnect() or connect() in between changes which owner the
                // lookups use.
                Map<String, DPFriend> friendMap = DPFriendCache.getInstance().getUserInfoMap(XdpImClient.getUid(XdpImClient.this), uids);
                Map<String, DPDiscussion> discussionMap = DiscussionDao.forOwner(XdpImClient.getUid(XdpImClient.this)).getDiscussionMap(discussionIds);
                // A second pass attaches the targets. Types other than 0 and 1, and ids missing
                // from the maps, end up with a null target.
                for (DPConversation conversation : conversations) {
                    IConversationTarget target = null;
                    if (conversation.getConvType() == 0) {
                        target = friendMap.get(conversation.getTargetId());
                    } else if (conversation.getConvType() == 1) {
                        target = discussionMap.get(conversation.getTargetId());
                        if (conversation.getLastMsgSenderUid() != null) {
                            DPFriend friend = friendMap.get(conversation.getLastMsgSenderUid());
                            if (friend != null) {
                                // The nickname is only overwritten when the sender is found in the
                                // cache; otherwise the earlier value stays.
                                conversation.setLastMsgSenderNickname(friend.getNickname());
                            }
                        }
                    }
                    conversation.setTarget(target);
                }

                // The callback receives the same list it was given, with its elements changed in
                // place.
                callback.onConversationsLoaded(conversations);
            }
        });
    }

    /**
     * 拉取好友列表
     */
    public void loadFriends(FriendListCallback callback) {
        // The friend list is queried for the current owner, and the result arrives through the
        // callback.
        FriendDao.forOwner(uid).queryFriendList(callback);
    }

    /**
     * 断开连接并解绑服务
     */
    public void disconnect(boolean disconnect) {
        // Does nothing when no service is bound. The owner uid is cleared and the listener
        // detached before the remote disconnect, so no callbacks reach this client during
        // teardown. The service is unbound and handler cleared even if handler.disconnect throws
        // RemoteException.
        if (handler == null) {
            return;
        }
        uid = "";
        clearListener();
        try {
            handler.disconnect(disconnect);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The client unbinds itself, and Android will not call onServiceDisconnected for that,
        // which is why handler is cleared on the next line.
        context.unbindService(connection);
        handler = null;
    }

    /**
     * 根据会话类型和目标获取会话中的消息
     */
    public DPMessage getMessage(int type, String uid) {
        // The conversation id is built from the owner uid, the type and the target uid; the
        // message returned is whichever one the DAO ranks first in that conversation.
        return ChatMessageDao.withUid(this.uid).findFirstMessageInConversation(Conversation.generateId(this.uid, type, uid));
    }

    /**
     * 清除用户信息缓存
     */
    public void clearUserInfoCache() {
        DPFriendCache.getInstance().clearAllUserInfo();
    }

    /**
     * 已读会话
     *
     * @param type 单聊或群聊
     */
    public void removeConversation(int type, String targetId) {
        // Delegates to ConversationManager.markAsRead for the (type, targetId) conversation of the
        // current owner.
        ConversationManager.forOwner(uid).markAsRead(type, targetId);
    }

    /**
     * 置顶会话
     *
     * @param top      是否置顶
     * @param targetId uid / 群ID
     */
    public void setConversationTop(int type, String targetId, boolean top) {
        ConversationManager.forOwner(uid).setTopStatus(type, targetId, top);
        // The event is posted right after the local update, with the target id and the new flag.
        EventBus.getDefault().post(new ConversationTopStatusChangeEvent(targetId, top));
    }

    /**
     * 设置context
     */
    public void setContext(Context context) {
        // The application context is kept so that this process-lifetime singleton never holds on
        // to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 更新本地用户信息，并广播事件
     */
    public void updateUserInfo(UserInfo userInfo, Boolean isFriend, Boolean isStar) {
        // Milliseconds are turned into seconds by integer division, which truncates: for example
        // 1234567 ms becomes 1234.
        userInfo.setLastUpdateTime(System.currentTimeMillis() / 1000);
        DPFriend friend = new DPFriend(userInfo);
        friend.setIsFriend(isFriend);
        // isStar is unboxed here, so a null value throws NullPointerException.
        friend.setStar(isStar ? 1 : 0);
        List<DPFriend> friends = new ArrayList<>();
        friends.add(friend);
        // Order: the database first, then the in-memory cache, then the event, so subscribers read
        // current data from either store.
        FriendDao.forOwner(uid).saveFriends(friends);

        DPFriendCache.getInstance().updateUserInfo(friend);

        EventBus.getDefault().post(new IMUserInfoUpdateEvent(friend));
    }

    /**
     * 删除好友
     */
    public void deleteFriend(DPFriend friend) {
        FriendDao.forOwner(uid).deleteFriend(friend);
        // Type 0 is the one-to-one conversation keyed by the friend's uid. The event on the next
        // line is posted without waiting for the asynchronous delete.
        ConversationManager.forOwner(uid).deleteConversationAsync(0, friend.getUid());
        EventBus.getDefault().post(new DeleteConversationEvent(friend.getUid()));
    }

    private void saveMessage(final DPMessage msg) {
        DPMessage preMsg = ChatMessageDao.withUid(uid).findPreviousMessage(msg);
        Conversation.generateId(uid, msg);
        if (preMsg == null) {
            DPMessage temp = new DPMessage();
            temp.setConvType(msg.getConvType());
            temp.setTargetId(msg.getTargetId());
            temp.setSenderUid(msg.getSenderUid());
            temp.setSelfSend(msg.isSelfSend());
            temp.setCreateTime(msg.getCreateTime());
            preMsg = temp;
        }
        ConversationManager.forOwner(uid).updateConversationForMessage(preMsg, true);
        EventBus.getDefault().post(new DeleteMessageEvent(preMsg));
    }

    // 通过远程服务发送消息
    public void sendMessage(final DPMessage message, final SendMessageCallback callback) {
        // When unbound, it returns without invoking the callback, so the caller hears nothing and
        // the message keeps its status of 1 set by sendNewMessage.
        if (handler == null) {
            return;
        }
        try {
            handler.sendMessage(message, new ISendMessageCallback.Stub() {
                @Override
                public void onError(DPMessage message, int code, String msg) throws RemoteException {
                    if (callback != null) {
                        callback.onError(message, code, msg);
                    }
                }

                @Override
                public void onSuccess(DPMessage message) throws RemoteException {
                    // On success the status becomes 0 and the content is prepared before saving.
                    // The owner uid is read when the callback runs, through getUid.
                    message.setSentStatus(0);
                    message.getMsgContent().prepareContent();

                    ChatMessageDao.withUid(getUid(XdpImClient.this)).updateMessage(message);

                    EventBus.getDefault().post(new MessageUpdateEvent(message));
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                }
            });
        } catch (RemoteException e) {
            // A failure to reach the service is reported as code -1 with empty text, the same path
            // the service's own errors take.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(message, -1, "");
            }
        }
    }

    /**
     * 拉取用户信息，需要更新时重新获取
     *
     * @param uid 用户uid
     */
    public void refreshUserInfo(String uid) {
        // The parameter uid is the user to check, and this.uid is the owner. A server fetch is
        // started only when a local record exists and reports needUpdate.
        FriendDao.forOwner(this.uid).fetchUserInfo(uid, new UserInfoCallback() {
            @Override
            public void onUserInfoLoaded(UserInfo friend) {
                if (friend != null && friend.needUpdate()) {
                    ZLog.logI("Update_User_Info", "update user :" + friend.uid + " info");
                    // A raw single-element set turned into a list; UserInfoFetcher receives just
                    // this one uid.
                    Set uids = new HashSet<>();
                    uids.add(friend.getUid());
                    UserInfoFetcher.fetch(new ArrayList<>(uids));
                }
            }
        });
    }

    /**
     * 删除指定消息，并刷新会话
     *
     * @param originId   要删除的消息ID
     * @param newMessage 用于刷新会话的消息
     */
    public void deleteWhisperMessage(String originId, DPMessage newMessage) {
        // The original id is recorded with DuplicateMessageManager, the stored copy is deleted by
        // server id, and then saveMessage refreshes the conversation from newMessage.
        DuplicateMessageManager.getInstance(context).addDeleteMessage(originId);
        ChatMessageDao.withUid(uid).deleteMessageByServerId(originId);
        saveMessage(newMessage);
    }

    /**
     * 修改群内昵称
     */
    public void modifyDiscussionNickname(String discussionId, String nickname, final ModifyNicknameCallback callback) {
        // Shared pattern for discussion edits: when unbound it returns silently without a
        // callback. When the connection state is not ready, onFailed(0, "") is called and
        // isNetworkReady shows a toast. callback must not be null here.
        if (handler == null) {
            return;
        }
        if (!isNetworkReady()) {
            callback.onFailed(0, "");
            return;
        }
        try {
            // Both results are passed unchanged to the caller's callback.
            handler.modifyMyDiscussionNickName(discussionId, nickname, new IGetDataCallback.Stub() {
                @Override
                public void onFailed(int code, String msg) throws RemoteException {
                    callback.onFailed(code, msg);
                }

                @Override
                public void onSuccess() throws RemoteException {
                    callback.onSuccess();
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更改群名称
     */
    public void renameDiscussion(final String discussionId, String name, final RenameDiscussionCallback callback) {
        // Same guards as modifyDiscussionNickname: a silent return when unbound, and onFailed(0,
        // "") when not connected.
        if (handler == null) {
            return;
        }
        if (!isNetworkReady()) {
            callback.onFailed(0, "");
            return;
        }
        try {
            handler.renameDiscussion(discussionId, name, new IGetDataCallback.Stub() {
                @Override
                public void onFailed(int code, String msg) throws RemoteException {
                    callback.onFailed(code, msg);
                }

                @Override
                public void onSuccess() throws RemoteException {
                    callback.onSuccess();
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 拉人进群
     *
     * @param uids 要加入的用户id列表
     */
    public void addDiscussionMember(String discussionId, final List<String> uids, String additionMsg, final AddMemberCallback callback) {
        if (handler == null) {
            return;
        }
        // An empty list returns without a callback; a null list throws on size(). The handler
        // check runs first.
        if (uids.size() == 0) {
            return;
        }
        if (!isNetworkReady()) {
            callback.onFailed(0, "");
            return;
        }
        try {
            handler.addDiscussionMember(discussionId, uids, additionMsg, new IGetDataCallback.Stub() {
                @Override
                public void onFailed(int code, String msg) throws RemoteException {
                    callback.onFailed(code, msg);
                }

                @Override
                public void onSuccess() throws RemoteException {
                    callback.onSuccess();
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除群成员
     *
     * @param uids 要移除的用户id列表
     */
    public void removeDiscussionMember(String discussionId, final List<String> uids, String additionMsg, final RemoveMemberCallback removeMemberCallback) {
        if (handler == null) {
            return;
        }
        // An empty list returns silently, like addDiscussionMember; only the network check reports
        // a failure.
        if (uids.size() == 0) {
            return;
        }
        if (!isNetworkReady()) {
            removeMemberCallback.onFailed(0, "");
            return;
        }
        try {
            handler.removeDiscussionMember(discussionId, uids, additionMsg, new IGetDataCallback.Stub() {
                @Override
                public void onFailed(int code, String msg) throws RemoteException {
                    removeMemberCallback.onFailed(code, msg);
                }

                @Override
                public void onSuccess() throws RemoteException {
                    removeMemberCallback.onSuccess();
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出群聊：离开群组，删掉它的会话
     */
    public void quitDiscussion(final String discussionId, final DisturbCallback callback) {
        if (handler == null) {
            return;
        }
        if (!isNetworkReady()) {
            callback.onFailed(0, "");
            return;
        }
        try {
            // The owner uid goes to the service as the member who is leaving.
            handler.quitDiscussion(discussionId, uid, new IGetDataCallback.Stub() {
                @Override
                public void onFailed(int code, String msg) throws RemoteException {
                    callback.onFailed(code, msg);
                }

                @Override
                public void onSuccess() throws RemoteException {
                    // Type 1 is the discussion conversation. The local conversation is removed
                    // before the caller is told of success, and uid is read at callback time.
                    ConversationManager.forOwner(uid).deleteConversationAsync(1, discussionId);
                    callback.onSuccess();
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 群聊免打扰
     */
    public void setDiscussionNotDisturb(String discussionId, boolean isNotDisturb, final DisturbCallback callback) {
        if (handler == null) {
            return;
        }
        if (!isNetworkReady()) {
            callback.onFailed(0, "");
            return;
        }
        try {
            handler.setDiscussionIsNotDisturb(discussionId, isNotDisturb, new IGetDataCallback.Stub() {

                @Override
                public void onFailed(int code, String msg) throws RemoteException {
                    // Unlike the other discussion methods, this one tolerates a null callback.
                    if (callback != null) {
                        callback.onFailed(code, msg);
                    }
                }

                @Override
                public void onSuccess() throws RemoteException {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置消息已读
     *
     * @param messageIds 消息id列表
     */
    public void updateMessagesRead(final List<String> messageIds, final MessageReadCallback callback) {
        if (handler == null) {
            return;
        }
        try {
            handler.UpdateMessageIsRead(messageIds, new IGetDataCallback.Stub() {
                @Override
                public void onFailed(int code, String msg) throws RemoteException {

                }

                @Override
                public void onSuccess() throws RemoteException {
                    // Only success is passed on; callback may be null, as markMessageRead passes.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // 保存新消息后发送
    public void sendNewMessage(DPMessage message, SendMessageCallback callback) {
        // The sender, create time and status 1 are stamped and the content is serialized before
        // the local save, so the stored row is complete.
        message.setSenderUid(UserUtils.INSTANCE.getUserIdLong());
        message.setCreateTime(TimeFormatter.now());
        message.setSentStatus(1);
        message.getMsgContent().generateRawTypeAndContent();
        ChatMessageDao.withUid(uid).saveMessage(message);
        // Posting before the upload lets subscribers show the message while it is still in flight.
        EventBus.getDefault().post(new NewMessageEvent(message));

        prepareAndSend(message, callback);
    }

    /**
     * 预处理新消息后发送
     *
     * @param message  新消息
     * @param callback 发送消息结果回调
     */
    public void prepareAndSend(final DPMessage message, final SendMessageCallback callback) {
        // MessageSender2 prepares the message first. Its failure goes straight to
        // callback.onError, and the service is never called.
        MessageSender2.prepare(context, message, new MessageSender2.MessageSendListener() {
            @Override
            public void onFailed(int errorCode, String errorText) {
                message.getMsgContent();
                if (callback != null) {
                    callback.onError(message, errorCode, errorText);
                }
            }

            @Override
            public void onSuccess() {
                // Raw type and content are regenerated after preparation and saved before the
                // remote send, so the stored copy matches what is sent.
                message.getMsgContent().generateRawTypeAndContent();
                ChatMessageDao.withUid(uid).updateMessage(message);

                sendMessage(message, callback);
            }
        });
    }

    /**
     * 设置好友星标状态,并广播事件
     */
    public void updateFriendStar(final String uid, final int isStar) {
        // The parameter uid is the friend and this.uid the owner; the event is posted only once
        // the DAO reports the star updated.
        FriendDao.forOwner(this.uid).setFriendStar(uid, isStar, new FriendStarCallback() {
            @Override
            public void onStarUpdated() {
                EventBus.getDefault().post(new UpdateFriendStarEvent(uid, isStar));
            }
        });
    }

    /**
     * 连接并绑定服务
     */
    private void bindService() {
        // Does nothing if already bound.
        if (handler != null) {
            return;
        }

        String processName = ActivityStack.getProcessName(context);
        String packageName = context.getPackageName();
        // Binding happens only when the process name equals the package name, which on Android is
        // the default main process; other processes of the app never bind.
        if (processName == null || packageName == null || !packageName.equals(processName)) {
            return;
        }

        Intent intent = new Intent(context, DpIMService.class);
        // The user id goes to the service as the "UserId" extra.
        intent.putExtra("UserId", UserUtils.INSTANCE.getUserId2());

        try {
            // Binding is asynchronous: handler is set later in onServiceConnected, so service
            // calls made right after connect() return early.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过消息ID获取消息对象
     */
    public DPMessage getMessageById(String id) {
        return ChatMessageDao.withUid(uid).findOwnMessageByServerId(id);
    }

    /**
     * 设置登录uid，未绑定时绑定服务
     */
    public void connect(String uid) {
        // The uid is logged; the text after it is a fixed label.
        Logger2.log("connect uid " + uid + " authKey ");
        // Setting uid while already bound switches the owner of the local lookups but does not
        // rebind or tell the service.
        this.uid = uid;
        if (handler == null) {
            bindService();
        }
    }

    /**
     * 刷新ZLog
     */
    public void flushLog(boolean realTime) {
        if (handler == null) {
            return;
        }
        try {
            // Forwards to the service; it does nothing when unbound, and failures are only logged.
            handler.flushZLog(realTime);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据群ID获取群聊(不从服务器拉取)
     *
     * @param discussionId 群ID
     */
    public DPDiscussion getDiscussionById(String discussionId) {
        // Local lookup only, returning null when the discussion is not stored.
        return getDiscussion(discussionId, false);
    }

    public List<DPFriend> getFriends() {
        return FriendDao.forOwner(uid).listFriends();
    }

    public List<DPFriend> getFriendsPage(String keyWords, int offset) {
        // Search and paging are delegated to FriendDao for the current owner.
        return FriendDao.forOwner(uid).searchFriends(keyWords, offset);
    }

    public void clearUnreadCount(int convType, String targetId) {
        // Delegates to ConversationManager.deleteConversation for the (convType, targetId)
        // conversation.
        ConversationManager.forOwner(uid).deleteConversation(convType, targetId);
    }

    public void handleCommandMessage(DPMessage message) {
        // Non-command content is ignored, so it is safe to call with any message.
        if (!(message.getMsgContent() instanceof CommandMessage)) {
            return;
        }

        // The status of the target message, named by the command's message id, is updated first.
        ChatMessageDao.withUid(uid).updateMessageStatus(((CommandMessage) message.getMsgContent()).getMessageId());

        // 更新会话到最新消息
        String conversationId = Conversation.generateId(uid, message.getConvType(), message.getConvTargetId());
        DPMessage lastMessage = ChatMessageDao.withUid(uid).findFirstMessageInConversation(conversationId);
        // The conversation is pointed at the first message the DAO returns, if the conversation
        // still has one.
        if (lastMessage != null) {
            ConversationManager.forOwner(uid).updateConversationForMessage(lastMessage, false);
        }
    }

    /**
     * 标记某条消息已读
     *
     * @param messageId 消息ID
     */
    public void markMessageRead(String messageId) {
        // Wraps the single id in a list and passes a null callback, which updateMessagesRead
        // accepts.
        List<String> list = new ArrayList<>();
        list.add(messageId);
        updateMessagesRead(list, null);
    }

    /**
     * 更新某条消息的发送状态，并广播事件
     *
     * @param message 想要标记的消息对象
     */
    public void markMessageSent(DPMessage message) {
        // Status 2 is saved, then MessageUpdateEvent is posted, followed by MessageSentEvent.
        message.setSentStatus(2);
        ChatMessageDao.withUid(uid).updateMessage(message);

        EventBus.getDefault().post(new MessageUpdateEvent(message));
        EventBus.getDefault().post(new MessageSentEvent(message));
    }

    /**
     * 撤回消息
     *
     * @param message 想要撤回的消息
     */
    public void recallMessage(final DPMessage message) {
        if (handler == null) {
            return;
        }
        try {
            // The request uses the message's local getId value; a failure reaches no one.
            handler.recallMessage(message.getId(), new IGetDataCallback.Stub() {
                @Override
                public void onFailed(int code, String msg) throws RemoteException {

                }

                @Override
                public void onSuccess() throws RemoteException {
                    // On success only the passed object gets status 1 before the event; no
                    // ChatMessageDao call is made here.
                    message.setStatus(1);
                    EventBus.getDefault().post(new MessageRecallEvent(message));
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取自己的uid
     */
    public String getCurrentUid() {
        return uid;
    }

    /**
     * Called by disconnect while handler is still set; passing null detaches ImListener in the
     * service.
     */
    private void clearListener() {
        if (handler == null) {
            return;
        }
        try {
            handler.setOnHandlerListener(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    static private IHandler getHandlerOf(XdpImClient xdpImClient) {
        return xdpImClient.handler;
    }

    static private IHandler setHandler(XdpImClient xdpImClient, IHandler handler) {
        xdpImClient.handler = handler;
        return xdpImClient.handler;
    }

    static private boolean setFirstConnect(XdpImClient xdpImClient, boolean firstConnect) {
        xdpImClient.firstConnect = firstConnect;
        return xdpImClient.firstConnect;
    }

    static private ImListener getListenerOf(XdpImClient xdpImClient) {
        return xdpImClient.listener;
    }

    static private boolean isFirstConnect(XdpImClient xdpImClient) {
        return xdpImClient.firstConnect;
    }

    /**
     * Used by the anonymous callbacks so they read the uid field when they run, not when they were
     * created.
     */
    static private String getUid(XdpImClient xdpImClient) {
        return xdpImClient.uid;
    }

    /**
     * @return 当前连接状态，服务未绑定或调用失败时返回4
     */
    public byte getConnectState() {
        // The service's own state is returned while bound; when unbound or when the remote call
        // fails, the fallback is 4.
        if (handler != null) {
            try {
                return handler.getConnectState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 4;
    }

    /**
     * 检查连接状态，未连接时可提示
     */
    public boolean checkNetwork(boolean showToast) {
        if (handler == null) {
            return false;
        }
        // States 0 and 3 count as ready. getConnectState may be called twice, and each call is a
        // separate remote query. For state 3: the first test is true, the second false, so the
        // method returns true.
        if (getInstance().getConnectState() != 0 && getInstance().getConnectState() != 3) {
            if (showToast) {
                // The toast appears only when showToast is true and the state is not ready. When
                // unbound, it returns false with no toast.
                ToastHelper.INSTANCE.show(SampleApplicationLike.getAppContext().getApplicationContext(), "emm网络未连接");
            }
            return false;
        }
        return true;
    }

    /**
     * 检查连接状态，未连接时提示
     */
    public boolean isNetworkReady() {
        // Used as the network guard by the discussion methods, so those failures always show the
        // toast.
        return checkNetwork(true);
    }

    /**
     * 返回群组，并填充群成员信息
     */
    public DPDiscussion getDiscussionWithMembers(final String discussionId) {
        // With fetch set to true, a missing discussion triggers a server request, but this call
        // returns null.
        DPDiscussion discussion = getDiscussion(discussionId, true);
        if (discussion != null) {
            Set<String> uids = new HashSet<>();
            for (DPDiscussionUser member : discussion.getMembers()) {
                // Member uids are turned into strings with + "" to match the cache's String keys,
                // for example 42 becomes "42".
                uids.add(member.getUid() + "");
            }
            Map<String, DPFriend> infoMap = DPFriendCache.getInstance().getUserInfoMap(uid, uids);
            for (DPDiscussionUser member : discussion.getMembers()) {
                // Members missing from the cache get a null friend.
                member.setFriend(infoMap.get(member.getUid() + ""));
            }
        }
        return discussion;
    }

    public void deleteLocalMessage(DPMessage message) {
        // The message is marked deleted by its local id, then saveMessage moves the conversation
        // to the message before it.
        ChatMessageDao.withUid(uid).markMessageDeleted(message.getMsgLocalId());
        saveMessage(message);
    }

    public void deleteMessage(String uuid) {
        // Forwards the uuid to ChatMessageDao.markMessageRead.
        ChatMessageDao.withUid(uid).markMessageRead(uuid);
    }

    public void setLegalStatus(String uuid, final int status) {
        // The lookup is asynchronous and the status is saved inside the listener; an unknown id
        // leads to no update.
        ChatMessageDao.withUid(uid).findMessageByServerId(uuid, new DPMessageListener() {
            @Override
            public void onMessageLoaded(DPMessage message) {
                if (message != null) {
                    message.setLegalStatus(status);
                    getInstance().updateMessage(message);
                }
            }
        });
    }

    public DPFriend getFriend(String friendUid) {
        // Read through DPFriendCache, scoped to the current owner.
        return DPFriendCache.getInstance().getUserInfo(uid, friendUid);
    }

    public IHandler getRemoteHandler() {
        // The raw binder proxy; it is null whenever the client is unbound.
        return handler;
    }

    public void updateMessage(DPMessage message) {
        ChatMessageDao.withUid(uid).updateMessage(message);
    }

    /**
     * 获取会话以及会话的对象
     */
    public List<DPConversation> getConversationsWithTargets() {
        // Every target id is looked up in the friend cache whatever the type, unlike
        // getConversations, which sends type 1 to DiscussionDao.
        List<DPConversation> conversations = ConversationManager.forOwner(uid).getAllConversations();
        Set<String> uids = new HashSet<>();
        for (DPConversation conversation : conversations) {
            uids.add(conversation.getTargetId());
        }
        Map<String, DPFriend> friendMap = DPFriendCache.getInstance().getUserInfoMap(uid, uids);
        for (DPConversation conversation : conversations) {
            conversation.setTarget(friendMap.get(conversation.getTargetId()));
        }
        return conversations;
    }

    public int getTotalUnreadCount() {
        // The total comes from ConversationManager for the current owner.
        return ConversationManager.forOwner(uid).getUnreadCount();
    }

    /**
     * 获取会话列表
     */
    public List<DPConversation> getConversations() {
        // A synchronous counterpart of loadConversations's fill step, scoped to the current uid.
        // Unlike it, type-0 conversations with an empty target id are skipped here and keep a null
        // target.
        List<DPConversation> conversations = ConversationManager.forOwner(uid).getConversations();
        Set<String> uids = new HashSet<>();
        Set<String> discussionIds = new HashSet<>();
        for (DPConversation conversation : conversations) {
            if (conversation.getConvType() == 0 &&
                    !TextUtils.isEmpty(conversation.getTargetId())) {
                uids.add(conversation.getTargetId());
            } else if (conversation.getConvType() == 1) {
                discussionIds.add(conversation.getTargetId());
                if (conversation.getLastMsgSenderUid() != null) {
                    uids.add(conversation.getLastMsgSenderUid());
                }
            }
        }
        Map<String, DPFriend> friendMap = DPFriendCache.getInstance().getUserInfoMap(uid, uids);
        Map<String, DPDiscussion> discussionMap = DiscussionDao.forOwner(uid).getDiscussionMap(discussionIds);

        for (DPConversation conversation : conversations) {
            IConversationTarget target = null;
            if (conversation.getConvType() == 0) {
                target = friendMap.get(conversation.getTargetId());
            } else if (conversation.getConvType() == 1) {
                target = discussionMap.get(conversation.getTargetId());
                if (conversation.getLastMsgSenderUid() != null) {
                    DPFriend friend = friendMap.get(conversation.getLastMsgSenderUid());
                    if (friend != null) {
                        conversation.setLastMsgSenderNickname(friend.getNickname());
                    }
                }
            }
            conversation.setTarget(target);
        }
        return conversations;
    }

    /**
     * 检索群聊列表
     *
     * @param keyWords 关键字
     * @param offset   偏移
     */
    public List<DPDiscussion> getDiscussions(String keyWords, int offset) {
        // The keyword and offset are passed straight through to DiscussionDao.
        return DiscussionDao.forOwner(uid).searchDiscussions(keyWords, offset);
    }

    /**
     * 保存好友到本地，并更新缓存
     */
    public void addFriend(DPFriend friend) {
        List<DPFriend> list = new ArrayList<>();
        list.add(friend);
        // Saved to the database and then the cache; unlike updateUserInfo, no event is posted.
        FriendDao.forOwner(uid).saveFriends(list);
        DPFriendCache.getInstance().updateUserInfo(friend);
    }

    /**
     * 从服务器拉取群信息
     */
    public void fetchDiscussion(final String discussion) {
        if (handler == null) {
            return;
        }
        // An empty or null id is ignored. The result is not returned, and the call returns right
        // after sending the request.
        if (TextUtils.isEmpty(discussion)) {
            return;
        }
        try {
            handler.getDiscussions(new ArrayList<String>() {
                {
                    add(discussion);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
