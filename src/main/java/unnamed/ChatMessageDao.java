/*
 * Stores and queries chat messages in Realm for the user set through withUid, turning stored
 * IMMessage rows into DPMessage objects built with currentUid. Writes run in Realm transactions,
 * and saveMessages, saveMessage, updateMessage and markMessageRead may also refresh the matching
 * conversation through ConversationManager inside the same transaction. Rows are matched by
 * localId, serverId, convServerId or syncId. The paging loaders and findPreviousMessage keep only
 * rows whose isDelete is 0. Methods using executeTransactionAsync hand their results to callbacks
 * from inside the transaction instead of returning them.
 */
package unnamed;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.DiscussionNotifyMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisChangeInfoNotify;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageDao
        extends BaseManager {

    /**
     * Holder class defers creating the single shared ChatMessageDao until INSTANCE is first read;
     * every withUid call returns that same object.
     */
    public static class InstanceHolder {
        public static final ChatMessageDao INSTANCE = new ChatMessageDao();
    }

    /**
     * Writes userId onto the one shared instance before returning it, so the value set by the
     * latest caller is what every holder of the instance sees afterwards.
     */
    public static ChatMessageDao withUid(String userId) {
        InstanceHolder.INSTANCE.userId = userId;
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the newest non-deleted message in the same conversation created strictly before the
     * given one, or null when the user id is empty or no such message exists.
     */
    public DPMessage findPreviousMessage(DPMessage message) {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        DPMessage previousMessage = null;
        String convId = Conversation.generateId(userId, message);
        Realm realm = getRealm();
        RealmQuery<IMMessage> query = realm.where(IMMessage.class);
        query.equalTo("convId", convId);
        query.lessThan("createTime", message.getCreateTime());
        // 按创建时间倒序，最近的一条在前
        query.sort("createTime", Sort.DESCENDING);
        query.equalTo("isDelete", Integer.valueOf(0));
        // With descending order, first() is the closest earlier message: for stored times 100, 200
        // and 300 and a message at 300, the result is the one at 200.
        RealmResults<IMMessage> results = query.findAll();
        if (results.size() > 0) {
            previousMessage = new DPMessage(results.first(), currentUid());
        }

        realm.close();
        return previousMessage;
    }

    /**
     * Flags every message as history from the server before saving; saveMessages then stores them
     * without touching the conversation, and the returned list holds only the newly inserted ones.
     */
    public List<DPMessage> markHistoryFromServer(List<DPMessage> messages) {
        for (DPMessage historyMessage : messages) {
            historyMessage.setHistoryFormServer(true);
        }

        return saveMessages(messages);
    }

    /**
     * 加载指定消息之前的消息
     *
     * @param anchorMessage nullable
     */
    public void loadMessagesBefore(final int convType, final String targetId, final DPMessage anchorMessage,
                                   final int messageCount, final MessageListCallback callback) {
        final String userId = getUserId();
        // An empty user id reports onError and skips the query.
        if (TextUtils.isEmpty(userId)) {
            callback.onError();
            return;
        }

        final String convId = Conversation.generateId(userId, convType, targetId);
        Realm realm = getRealm();
        // The query runs in an asynchronous Realm transaction, so onComplete is called from the
        // transaction's background thread, not from the calling thread.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<IMMessage> query = realm.where(IMMessage.class);
                query.equalTo("isDelete", Integer.valueOf(0));
                query.equalTo("convId", convId);
                if (anchorMessage != null && anchorMessage.getCreateTime() != 0) {
                    // Adding 1 turns the strict lessThan into at-or-before, so messages sharing
                    // the anchor's createTime, the anchor included, stay in the results for the
                    // position search below.
                    query.lessThan("createTime", anchorMessage.getCreateTime() + 1);
                }
                // 按创建时间排序
                query.sort("createTime", Sort.ASCENDING);
                RealmResults<IMMessage> results = query.findAll();
                int convMessageCount = results.size();
                // Defaults to the result count, so with no anchor, or an anchor whose localId is
                // not found, the page ends at the newest stored message.
                int anchorMessagePosition = convMessageCount;
                if (anchorMessage != null) {
                    // Scans from the newest end because the results are bounded by the anchor's
                    // own createTime, which puts it at or near the tail.
                    for (int i = results.size() - 1; i >= 0; i--) {
                        IMMessage message = results.get(i);
                        if (message.getLocalId() == anchorMessage.getMsgLocalId()) {
                            anchorMessagePosition = i;
                            break;
                        }
                    }
                }
                // The page covers the messageCount messages right before the anchor, which
                // subList's exclusive end leaves out: with 10 results, the anchor at index 7 and
                // messageCount 5, indices 2 to 6 are returned.
                int fromIndex = anchorMessagePosition - messageCount;
                // Clamps at 0 when fewer than messageCount earlier messages exist: the anchor at 3
                // with a count of 5 returns indices 0 to 2.
                if (fromIndex < 0) {
                    fromIndex = 0;
                }
                List<IMMessage> rawMessages = results.subList(fromIndex, anchorMessagePosition);
                // The flag is true when the anchor position does not exceed messageCount, meaning
                // this page reaches the oldest stored message; in the examples above it is false
                // for position 7 and true for position 3.
                callback.onComplete(DPMessage.getDPMessageList(rawMessages, userId),
                        anchorMessagePosition <= messageCount);
            }
        });
        realm.close();
    }

    /**
     * 加载 anchorMessage 到 lastMessage 之间的消息
     */
    public void loadMessagesBetween(final int convType, final String targetId, final DPMessage lastMessage,
                                    final DPMessage anchorMessage, final MessageListCallback callback) {
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            callback.onError();
            return;
        }

        final String convId = Conversation.generateId(userId, convType, targetId);
        Realm realm = getRealm();
        // Delivers the stored messages from the anchor up to, but not including, lastMessage,
        // oldest first, plus a flag telling whether nothing older than the anchor remains.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<IMMessage> query = realm.where(IMMessage.class);
                query.equalTo("convId", convId);
                query.equalTo("isDelete", Integer.valueOf(0));
                if (anchorMessage != null && anchorMessage.getCreateTime() != 0) {
                    // Bounds the results from the anchor's createTime onward, so the anchor is the
                    // first row or shares its timestamp with the first rows.
                    query.greaterThanOrEqualTo("createTime", anchorMessage.getCreateTime());
                }
                // 按创建时间排序
                query.sort("createTime", Sort.ASCENDING);
                RealmResults<IMMessage> results = query.findAll();
                int convMessageCount = results.size();
                // Without lastMessage, or when its localId is not found, the slice runs to the end
                // of the results.
                int lastMessagePosition = convMessageCount;
                if (lastMessage != null) {
                    for (int i = results.size() - 1; i >= 0; i--) {
                        IMMessage message = results.get(i);
                        if (message.getLocalId() == lastMessage.getMsgLocalId()) {
                            lastMessagePosition = i;
                            break;
                        }
                    }
                }

                // The anchor position is searched from the oldest end and stays 0 when there is no
                // anchor or no row matches its localId.
                int anchorPosition = 0;
                for (int i = 0; i < results.size(); i++) {
                    IMMessage message = results.get(i);
                    if (anchorMessage != null && message.getLocalId() == anchorMessage.getMsgLocalId()) {
                        anchorPosition = i;
                        break;
                    }
                }

                // The slice includes the anchor and leaves out lastMessage: the anchor at 0 and
                // lastMessage at 6 give indices 0 to 5.
                List<IMMessage> rawMessages = results.subList(anchorPosition, lastMessagePosition);

                // The second query looks for rows of this conversation older than the anchor's
                // createTime; it does not filter on isDelete, so soft-deleted older rows still
                // count, and with no anchor the bound is createTime below 0.
                RealmQuery<IMMessage> localMessageQuery = realm.where(IMMessage.class);
                localMessageQuery.equalTo("convId", convId);
                localMessageQuery.lessThan("createTime", anchorMessage != null ? anchorMessage.getCreateTime() : 0);
                // 按创建时间排序
                localMessageQuery.sort("createTime", Sort.ASCENDING);
                RealmResults<IMMessage> localMessageResults = localMessageQuery.findAll();
                int localMessageCount = localMessageResults.size();

                // There is no more history only when the anchor is the first loaded row and no
                // older row exists in storage.
                boolean noMore = (anchorPosition == 0 && localMessageCount == 0);
                callback.onComplete(DPMessage.getDPMessageList(rawMessages, userId), noMore);
            }
        });
        realm.close();
    }

    /**
     * Soft-deletes by setting isDelete to 1 instead of removing the row, so paging queries skip it
     * while the row, and its convServerId, stay in storage for saveMessages to match.
     */
    public void markMessageDeleted(final long localId) {
        Realm realm = getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<IMMessage> query = realm.where(IMMessage.class);
                query.equalTo("localId", Long.valueOf(localId));
                if (query != null) {
                    IMMessage message = query.findFirst();
                    if (message != null) {
                        message.setIsDelete(1);
                    }
                }
            }
        });
        realm.close();
    }

    /**
     * 查找指定 server id 的消息
     */
    public void findMessageByServerId(final String serverId, final DPMessageListener listener) {
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            listener.onMessageLoaded(null);
            return;
        }

        Realm realm = getRealm();
        // Takes the first row with this serverId across all conversations; the listener is called
        // from inside the asynchronous transaction, with null when nothing matches.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<IMMessage> query = realm.where(IMMessage.class);
                query.equalTo("serverId", serverId);
                IMMessage rawMessage = query.findFirst();
                if (rawMessage != null) {
                    DPMessage message = new DPMessage(rawMessage, currentUid());
                    listener.onMessageLoaded(message);
                } else {
                    listener.onMessageLoaded(null);
                }
            }
        });
        realm.close();
    }

    /**
     * Returns the oldest message of the conversation by createTime, soft-deleted rows included
     * since isDelete is not filtered, or null for an empty conversation.
     */
    public DPMessage findFirstMessageInConversation(String convId) {
        DPMessage message = null;
        Realm realm = getRealm();
        RealmQuery<IMMessage> query = realm.where(IMMessage.class);
        query.equalTo("convId", convId);
        // 按创建时间排序
        query.sort("createTime", Sort.ASCENDING);
        RealmResults<IMMessage> results = query.findAll();
        if (results.size() > 0) {
            message = new DPMessage(results.first(), currentUid());
        }

        realm.close();
        return message;
    }

    /**
     * Inserts each message not already stored and returns those inserted, except the ones dropped
     * just before the conversation update; with an empty user id nothing is stored and the input
     * list is returned as given.
     */
    public List<DPMessage> saveMessages(final List<DPMessage> messages) {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return messages;
        }

        final List<DPMessage> saveMessage = new ArrayList<>();

        Realm realm = getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (DPMessage message : messages) {
                    boolean isContained = false;

                    // Messages with a server id are matched by convServerId, built from the
                    // conversation id and the server id, so the same server id in another
                    // conversation counts as a different message.
                    if (message.getId() != null) {
                        String convServerId = IMMessage
                                .generateConvServerId(Conversation.generateId(userId,
                                        message), message.getId());
                        RealmQuery<IMMessage> query = realm.where(IMMessage.class);
                        query.equalTo("convServerId", convServerId);
                        IMMessage rawMessage = query.findFirst();
                        if (rawMessage != null) {
                            isContained = true;
                        }

                        if (isContained) {
                            // Copies the stored localId back onto the caller's object so it refers
                            // to the existing row.
                            message.setMsgLocalId(rawMessage.getLocalId());
                            if (rawMessage.getIsDelete() == 1) {
                                continue;
                            }
                        }
                    } else {
                        // Without a server id, only an exact localId match counts as already
                        // stored.
                        RealmQuery<IMMessage> query = realm.where(IMMessage.class);
                        query.equalTo("localId", Long.valueOf(message.getMsgLocalId()));
                        IMMessage rawMessage = query.findFirst();
                        if (rawMessage != null) {
                            isContained = true;
                        }
                    }

                    if (!isContained) {
                        // A new message without a localId gets the largest stored localId plus 1,
                        // or 1 for an empty table; the max is read inside this transaction, so
                        // with a stored max of 41 two new messages in one call get 42 and 43.
                        if (message.getMsgLocalId() == 0) {
                            Number id = realm.where(IMMessage.class).max("localId");
                            long msgMaxId = (id == null) ? 1 : id.longValue() + 1;
                            message.setMsgLocalId(msgMaxId);
                        }

                        // 保存消息
                        realm.copyToRealm(new IMMessage(message, userId));

                        // History messages and messages with an invalid conversation type are
                        // stored and returned but leave the conversation untouched.
                        if (message.isConvTypeValid() && !message.isHistoryFormServer()) {
                            // 跳过不合法或仅自己可见的消息
                            if (!(message.getMsgContent() instanceof ImageMessage) && !message.isMessageLegal()
                                    && message.getConvType() == 1
                                    || message.getMsgContent().isSelfOnly() && !message.isSelfSend()) {
                                // Because && binds tighter than ||, this skip hits a non-image
                                // illegal message in conversation type 1, or a self-only message
                                // not sent by this user; such messages stay stored but neither
                                // update the conversation nor appear in the returned list.
                                continue;
                            }
                            // 更新会话
                            ConversationManager.forOwner(userId).updateConversation(realm, message);
                        }

                        saveMessage.add(message);
                    }
                }
            }
        });
        realm.close();

        return saveMessage;
    }

    /**
     * Saves one message without returning it, using the same dedupe and localId rules as
     * saveMessages but with no legality or self-only check before the conversation update.
     */
    public void saveMessage(final DPMessage message) {
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        Realm realm = getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                boolean isContained = false;

                if (message.getId() != null) {
                    String convServerId = IMMessage
                            .generateConvServerId(Conversation.generateId(userId, message), message.getId());
                    RealmQuery<IMMessage> query = realm.where(IMMessage.class);
                    query.equalTo("convServerId", convServerId);
                    IMMessage rawMessage = query.findFirst();
                    if (rawMessage != null) {
                        isContained = true;
                    }

                    if (isContained) {
                        message.setMsgLocalId(rawMessage.getLocalId());
                    }
                } else if (message.getMsgLocalId() > 0) {
                    RealmQuery<IMMessage> query = realm.where(IMMessage.class);
                    query.equalTo("localId", Long.valueOf(message.getMsgLocalId()));
                    IMMessage msg = query.findFirst();
                    if (msg == null) {
                        isContained = false;
                    } else {
                        isContained = true;
                    }
                }

                if (!isContained) {
                    if (message.getMsgLocalId() == 0) {
                        // Same allocation as saveMessages: the largest stored localId plus 1, or 1
                        // when no rows exist.
                        Number id = realm.where(IMMessage.class).max("localId");
                        long msgMaxId = (id == null) ? 1 : id.longValue() + 1;
                        message.setMsgLocalId(msgMaxId);
                    }

                    // 保存消息
                    realm.copyToRealm(new IMMessage(message, userId));

                    if (message.isConvTypeValid() && !message.isHistoryFormServer()) {
                        // 更新会话
                        ConversationManager.forOwner(userId).updateConversation(realm, message);
                    }
                }
            }
        });
        realm.close();
    }

    /**
     * Finds the first row with this serverId whose fromUid differs from the current user id; the
     * id goes through Long.valueOf, so a non-numeric value throws NumberFormatException.
     */
    public DPMessage findOwnMessageByServerId(String serverId) {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        DPMessage message = null;
        Realm realm = getRealm();
        RealmQuery<IMMessage> query = realm.where(IMMessage.class);
        query.equalTo("serverId", serverId);
        query.notEqualTo("fromUid", Long.valueOf(userId));
        IMMessage rawMessage = query.findFirst();
        if (rawMessage != null) {
            message = new DPMessage(rawMessage, currentUid());
        }

        realm.close();
        return message;
    }

    /**
     * Rewrites the stored row that has this message's localId with the message's current content,
     * time, server id, status and read flag, inside an asynchronous transaction.
     */
    public void updateMessage(final DPMessage message) {
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        Realm realm = getRealm();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<IMMessage> query = realm.where(IMMessage.class);
                query.equalTo("localId", Long.valueOf(message.getMsgLocalId()));
                IMMessage rawMessage = query.findFirst();

                // When the message has a server id, other rows carrying that server id are deleted
                // so only the row with this localId keeps it; nothing is deleted if no row has
                // this localId.
                if (!TextUtils.isEmpty(message.getId())) {
                    RealmQuery<IMMessage> sameServerIdQuery = realm.where(IMMessage.class);
                    sameServerIdQuery.equalTo("serverId", message.getId());
                    RealmResults<IMMessage> messages = sameServerIdQuery.findAll();

                    for (int i = 0; i < messages.size(); i++) {
                        IMMessage imMessage = messages.get(i);
                        if (imMessage != null && (rawMessage != null && imMessage.getLocalId() != rawMessage.getLocalId())) {
                            imMessage.deleteFromRealm();
                        }
                    }
                }


                if (rawMessage != null) {
                    rawMessage.setContent(message.getMsgContent().getRawContent());
                    rawMessage.setCreateTime(message.getCreateTime());
                    rawMessage.setServerId(message.getId());
                    // convServerId is rebuilt from the row's stored convId and the new server id
                    // so that saveMessages can match later server copies of this message.
                    rawMessage.setConvServerId(IMMessage.generateConvServerId(rawMessage.getConvId(), message.getId()));
                    rawMessage.setMessageStatus(message.getSentStatus());
                    rawMessage.setRead(message.isRead());

                    // copy syncId to new rawMessage if possible
                    if (!TextUtils.isEmpty(message.getSyncId())) {
                        rawMessage.setSyncId(message.getSyncId());
                    }

                    // 更新会话
                    ConversationManager.forOwner(userId).updateConversation(realm, message);
                }
            }
        });
        realm.close();
    }

    /**
     * Marks the first row for each syncId as read on the receiving side, all in one transaction;
     * ids with no stored row are ignored.
     */
    public void markSyncedAsRead(final List<String> syncIds) {
        Realm realm = getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (String syncId : syncIds) {
                    RealmQuery<IMMessage> query = realm.where(IMMessage.class);
                    query.equalTo("syncId", syncId);
                    if (query != null) {
                        IMMessage message = query.findFirst();
                        if (message != null) {
                            message.setReceivedStatus(DPMessage.RECEIVED_STATUS_READ);
                        }
                    }
                }
            }
        });
        realm.close();
    }

    /**
     * Sets status 1 on the first row with this serverId and messageServerStatus 1 on its
     * conversation, whose id is rebuilt from the current uid and the message.
     */
    public void updateMessageStatus(final String serverId) {
        Realm realm = getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<IMMessage> query = realm.where(IMMessage.class);
                query.equalTo("serverId", serverId);
                IMMessage rawMessage = query.findFirst();
                if (rawMessage != null) {
                    rawMessage.setStatus(1);
                    //及时的更新conversation在database中该message对应的状态
                    DPMessage message = new DPMessage(rawMessage, currentUid());
                    String convId = Conversation.generateId(currentUid(), message);
                    RealmQuery<Conversation> queryConversation = realm.where(Conversation.class);
                    queryConversation.equalTo("convId", convId);
                    Conversation conversation = queryConversation.findFirst();
                    if (conversation != null) {
                        conversation.setMessageServerStatus(1);
                    }
                }
            }
        });
        realm.close();
    }

    /**
     * Removes the row outright, unlike markMessageDeleted; only the first row with this serverId
     * is deleted.
     */
    public void deleteMessageByServerId(final String serverId) {
        Realm realm = getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<IMMessage> query = realm.where(IMMessage.class);
                query.equalTo("serverId", serverId);
                if (query != null) {
                    IMMessage rawMessage = query.findFirst();
                    if (rawMessage != null) {
                        rawMessage.deleteFromRealm();
                    }
                }
            }
        });
        realm.close();
    }

    /**
     * Sets the read flag on both the stored row and a DPMessage built from it, so the conversation
     * update that follows sees the message as read.
     */
    public void markMessageRead(final String serverId) {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        Realm realm = getRealm();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<IMMessage> query = realm.where(IMMessage.class);
                query.equalTo("serverId", serverId);
                IMMessage rawMessage = query.findFirst();
                if (rawMessage != null) {
                    DPMessage message = new DPMessage(rawMessage, currentUid());
                    message.setRead(true);
                    rawMessage.setRead(true);

                    // 更新会话
                    ConversationManager.forOwner(userId).updateConversation(realm, message);
                }
            }
        });
        realm.close();
    }

    /**
     * Gives true for quit notices in conversation type 1, for rename_member and unknown notices,
     * and for change_info notices whose change type is not name, description or theme_id; every
     * other message, including one with null content, gives false.
     */
    public static boolean isDroppableDiscussionNotify(DPMessage message) {
        MessageContent content = message.getMsgContent();
        if (content == null) {
            return false;
        }

        if ("discussion_notify".equals(message.getMsgType())) {
            // The cast relies on messages of type discussion_notify carrying
            // DiscussionNotifyMessage content.
            DiscussionNotifyMessage msgContent = (DiscussionNotifyMessage) message.getMsgContent();
            if (message.getConvType() == 1
                    && "quit".equals(msgContent.getNotifyContent().getType())) {
                return true;
            } else if ("rename_member".equals(msgContent.getNotifyContent().getType())) {
                return true;
            } else if ("unknown".equals(msgContent.getNotifyContent().getType())) {
                return true;
            } else if ("change_info".equals(msgContent.getNotifyContent().getType())) {
                // change_info notices are cast to DisChangeInfoNotify; only changes of name,
                // description or theme_id are kept.
                DisChangeInfoNotify changeInfoNotify = (DisChangeInfoNotify) msgContent.getNotifyContent();
                if (TextUtils.equals(changeInfoNotify.getChangeInfoType(), "name")
                        || TextUtils.equals(changeInfoNotify.getChangeInfoType(), "description")
                        || TextUtils.equals(changeInfoNotify.getChangeInfoType(), "theme_id")) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

}
