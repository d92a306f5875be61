/*
 * Loads pages of chat history for a conversation from the local ChatMessageDao, the remote IM
 * handler, or both. It then fills in sender profiles and delivers the list to a
 * HistoryLoadCallback. getHistoryMessage and getHistoryMessageByTargetMessage store their callback
 * in a field, and every async result reads that field again at delivery time. Because of this,
 * nulling the fields in onActivityDestroy stops later results from being delivered. A new call
 * replaces the stored callback, so an earlier request still in flight reports to the newer
 * callback.
 */
package com.ralrelio.xiaodupi.controller.im.utils;

import android.content.Context;
import android.os.RemoteException;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.IGetHistoryMessageCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.HistoryLoadCallback;
import unnamed.ActivityLifecycleHelper;
import unnamed.MessageListCallback;
import unnamed.XdpImClient;
import unnamed.UserUtils;
import unnamed.ChatMessageDao;

/**
 * 历史记录消息获取
 */
public class HistoryMessageFetcher extends ActivityLifecycleHelper {

    /**
     * Callback for getHistoryMessage. It is read when a result arrives rather than captured, so
     * clearing it cancels delivery.
     */
    public HistoryLoadCallback getHistoryMessageList;
    public HistoryLoadCallback targetGetHistoryMessageList;
    /**
     * Uid of the signed-in user, read once at construction. It scopes every ChatMessageDao and
     * DPFriendCache call made here.
     */
    public String currentUid;

    public HistoryMessageFetcher(Context context) {
        super(context);
        this.currentUid = UserUtils.INSTANCE.getUserId2();
    }

    /**
     * Drops messages that ChatMessageDao.isDroppableDiscussionNotify flags, resolves all sender
     * uids in one batch through DPFriendCache, and attaches a user to each message before calling
     * onLoaded. A sender uid of 0 gets no user, and neither does a sender missing from the
     * resolved map.
     */
    private void queryUserInfoAndCallback(List<DPMessage> messages, boolean haveMoreLocal, boolean haveMoreRemote, HistoryLoadCallback historyLoadCallback){
        List<DPMessage> filteredFalseMessages = new ArrayList<>();
        for (DPMessage message: messages) {
            if (!ChatMessageDao.isDroppableDiscussionNotify(message))
                filteredFalseMessages.add(message);
        }

        Set<String> setUids = new HashSet<>();
        for (DPMessage message: filteredFalseMessages) {
            if (message.getSenderUid() != 0)
                setUids.add(String.valueOf(message.getSenderUid()));
        }
        // Senders found neither in the cache nor in the DAO are not in this map. The cache hands
        // them to UserInfoFetcher, so their messages are delivered without a user this time.
        Map<String, DPFriend> userInfoMap = DPFriendCache.getInstance().getUserInfoMap(currentUid, setUids);

        // 在群聊里面单独给自己显示
        UserInfo currentUserInfo = UserUtils.INSTANCE.getUserInfo();
        // The signed-in user is matched before the map lookup, so the user's own messages show the
        // current profile even when that user is not in the friend table.
        final DPFriend currentUserFriend = new DPFriend(currentUserInfo);

        for (DPMessage message : filteredFalseMessages){
            if (message.getSenderUid() != 0){
                String senderUid = String.valueOf(message.getSenderUid());
                if (senderUid.equals(currentUserFriend.getUid())){
                    message.setUser(currentUserFriend);
                    continue;
                }
                DPFriend dpFriend = userInfoMap.get(senderUid);
                if (dpFriend != null){
                    message.setUser(dpFriend);
                }
            }
        }
        historyLoadCallback.onLoaded(filteredFalseMessages, haveMoreLocal, haveMoreRemote);
    }

    /**
     * With pullFromServer set, the page comes only from the server, keyed by searchId. Otherwise
     * local rows before lastMessage are read first, and the server tops up the page when the DB
     * reports more rows but returned fewer than limit.
     */
    public void getHistoryMessage(int conversationType, final String targetUid, DPMessage lastMessage, final String searchId, final int limit, boolean pullFromServer, HistoryLoadCallback getHistoryMessageList){
        this.getHistoryMessageList = getHistoryMessageList;
        if (pullFromServer){
            getHistoryMessageFromServer(conversationType, targetUid, searchId, new MessageListCallback() {
                @Override
                public void onComplete(List<DPMessage> serverMessageList, boolean haveMore) {
                    if (serverMessageList != null && serverMessageList.size() > 0) {
                        // The return value is ignored on this path; the server list itself is
                        // delivered.
                        ChatMessageDao.withUid(currentUid).markHistoryFromServer(serverMessageList);
                    }
                    if (serverMessageList == null) {
                        serverMessageList = new ArrayList<>();
                    }
                    if (HistoryMessageFetcher.this.getHistoryMessageList != null) {
                        // haveMoreLocal is passed as true, and haveMoreRemote comes from the
                        // server reply.
                        HistoryMessageFetcher.this.queryUserInfoAndCallback(serverMessageList, true, haveMore, HistoryMessageFetcher.this.getHistoryMessageList);
                    }
                }

                @Override
                public void onError() {
                    if (HistoryMessageFetcher.this.getHistoryMessageList != null) {
                        HistoryMessageFetcher.this.getHistoryMessageList.onError();
                    }
                }
            });
        }else{
            ChatMessageDao.withUid(currentUid).loadMessagesBefore(conversationType, targetUid, lastMessage, limit, new MessageListCallback() {
                @Override
                public void onComplete(final List<DPMessage> messageList, final boolean haveMore) {
                    // Example: with limit 20, the DB reports more rows but returns 12, so the
                    // server is asked for more, starting from the syncId of the first local
                    // message.
                    if (haveMore && messageList.size() != limit){
                        String searchSyncId = searchId;
                        // An empty local page falls back to the caller's searchId.
                        if (messageList.size() > 0){
                            searchSyncId = messageList.get(0).getSyncId();
                        }
                        getHistoryMessageFromServer(conversationType, targetUid, searchSyncId, new MessageListCallback() {
                            @Override
                            public void onComplete(List<DPMessage> serverMessageList, boolean haveMore) {
                                List<DPMessage> finalMessageList = messageList;
                                if (serverMessageList != null && serverMessageList.size() > 0){
                                    // The server messages go in front of the local ones: the list
                                    // returned by markHistoryFromServer comes first, followed by
                                    // the local page.
                                    finalMessageList = ChatMessageDao.withUid(currentUid)
                                            .markHistoryFromServer(serverMessageList);
                                    finalMessageList.addAll(messageList);
                                }
                                if (HistoryMessageFetcher.this.getHistoryMessageList != null) {
                                    HistoryMessageFetcher.this.queryUserInfoAndCallback(finalMessageList, true, haveMore, HistoryMessageFetcher.this.getHistoryMessageList);
                                }
                            }

                            @Override
                            public void onError() {
                                if (HistoryMessageFetcher.this.getHistoryMessageList != null) {
                                    // A failed server top-up still delivers the local page, with
                                    // haveMoreRemote set to false.
                                    HistoryMessageFetcher.this.queryUserInfoAndCallback(messageList, true, false, HistoryMessageFetcher.this.getHistoryMessageList);
                                }
                            }
                        });
                    }else{
                        if (HistoryMessageFetcher.this.getHistoryMessageList != null) {
                            // Either the local page is full or the DB has nothing more, so the
                            // server is not asked.
                            HistoryMessageFetcher.this.queryUserInfoAndCallback(messageList, haveMore, false, HistoryMessageFetcher.this.getHistoryMessageList);
                        }
                    }
                }

                @Override
                public void onError() {
                    if (HistoryMessageFetcher.this.getHistoryMessageList != null) {
                        HistoryMessageFetcher.this.getHistoryMessageList.onError();
                    }
                }
            });
        }
    }

    /**
     * 根据选中的消息获取前后的历史
     * @param conversationType 会话类型
     * @param targetUid 目标对象
     * @param startMessage 起始消息
     * @param endMessage 终点消息
     * @param targetGetHistoryMessageList 返回回调
     */
    public void getHistoryMessageByTargetMessage(int conversationType, String targetUid, DPMessage startMessage, DPMessage endMessage, HistoryLoadCallback targetGetHistoryMessageList){
        this.targetGetHistoryMessageList = targetGetHistoryMessageList;
        // The single haveMore flag from the DAO is passed as both the local and the remote flag.
        ChatMessageDao.withUid(currentUid).loadMessagesBetween(conversationType, targetUid, startMessage, endMessage, new MessageListCallback() {
            @Override
            public void onComplete(List<DPMessage> messageList, boolean haveMore) {
                if (HistoryMessageFetcher.this.targetGetHistoryMessageList != null) {
                    HistoryMessageFetcher.this.queryUserInfoAndCallback(messageList, haveMore, haveMore, HistoryMessageFetcher.this.targetGetHistoryMessageList);
                }
            }

            @Override
            public void onError() {
                if (HistoryMessageFetcher.this.targetGetHistoryMessageList != null) {
                    HistoryMessageFetcher.this.targetGetHistoryMessageList.onError();
                }
            }
        });
    }

    /**
     * Every failure ends in callback.onError: a missing handler, a network that is not ready,
     * onFailed, or a RemoteException. onComplete receives the server list reversed, and it may
     * receive null.
     */
    public void getHistoryMessageFromServer(int conversationType, String targetUid, String searchId, final MessageListCallback callback){
        // Without a remote handler, onError is called at once.
        if (XdpImClient.getInstance().getRemoteHandler() == null){
            callback.onError();
            return;
        }
        if (!XdpImClient.getInstance().isNetworkReady()) {
            callback.onError();
            return;
        }

        try {
            // The callback is an IGetHistoryMessageCallback.Stub, which is a Binder, so the remote
            // handler can call it back across processes.
            XdpImClient.getInstance().getRemoteHandler().getHistoryMessageList(conversationType, targetUid, searchId, new IGetHistoryMessageCallback.Stub() {
                @Override
                public void onFailed(int errCode, String errMsg) throws RemoteException {
                    callback.onError();
                }

                @Override
                public void onSuccess(List<DPMessage> remoteHandler, boolean responHasMore) throws RemoteException {
                    // 翻转数据
                    if (remoteHandler != null) {
                        // The list is reversed in place, so callers get it in the opposite order
                        // to the one the server sent.
                        Collections.reverse(remoteHandler);
                    }
                    callback.onComplete(remoteHandler, responHasMore);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.onError();
        }

    }

    @Override
    public void onActivityDestroy() {
        // After this, no pending load delivers anything, because every result path checks these
        // fields for null.
        this.getHistoryMessageList = null;
        this.targetGetHistoryMessageList = null;
    }
}
