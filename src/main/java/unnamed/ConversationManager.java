package unnamed;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ConversationManager extends BaseManager {

    /**
     * Stores the owner on the one shared instance before returning it, so the last call wins for
     * every caller. Every method below reads the owner when it starts.
     */
    public static ConversationManager forOwner(String ownerId) {
        SingletonHolder.instance.ownerId = ownerId;
        return SingletonHolder.instance;
    }

    /**
     * 单例模式
     */
    public static class SingletonHolder {
        public static final ConversationManager instance = new ConversationManager();
    }

    /**
     * Returns null when no owner is set or when nothing is stored under the id built from owner,
     * type and target.
     */
    public DPConversation getConversation(String targetId, int conversationType) {
        String ownerId = getOwnerId();
        if (TextUtils.isEmpty(ownerId)) {
            return null;
        }
        DPConversation conversation = null;
        String convId = Conversation.generateId(ownerId, conversationType, targetId);
        Realm realm = getRealm();
        RealmQuery<Conversation> query = realm.where(Conversation.class);
        query.equalTo("convId", convId);
        Conversation conv = query.findFirst();
        if (conv != null) {
            conversation = new DPConversation(conv);
        }
        // The realm is closed only after the row has been wrapped in a DPConversation.
        realm.close();
        return conversation;
    }

    /**
     * Runs the update inside the callback passed to realm.executeTransaction. The silent flag is
     * passed through unchanged.
     */
    public void updateConversationForMessage(final DPMessage message, final boolean silent) {
        Realm realm = getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                updateConversationInRealm(realm, message, silent);
            }
        });
        realm.close();
    }

    /**
     * Non-silent update for callers that already hold a realm.
     */
    public void updateConversation(Realm realm, DPMessage message) {
        updateConversationInRealm(realm, message, false);
    }

    /**
     * Applies one message to its conversation. It creates the row if it is missing, otherwise it
     * overwrites the latest-message fields. It returns without change when realm.isInTransaction()
     * is false, no owner is set, or the message is a droppable discussion notify.
     */
    public void updateConversationInRealm(Realm realm, DPMessage message, boolean silent) {
        if (!realm.isInTransaction()) {
            return;
        }
        String ownerId = getOwnerId();
        if (TextUtils.isEmpty(ownerId)) {
            return;
        }
        if (ChatMessageDao.isDroppableDiscussionNotify(message)) {
            return;
        }
        String convId = Conversation.generateId(ownerId, message);
        RealmQuery<Conversation> query = realm.where(Conversation.class);
        query.equalTo("convId", convId);
        Conversation conv = query.findFirst();
        if (conv != null) {
            // older messages only update the conversation when forced or when revoked (status 1)
            if (message.getMsgLocalId() < conv.getLatestMessageId() && !silent && message.getStatus() != 1) {
                return;
            }

            conv.setLastUpdateTime(message.getCreateTime());
            conv.setLatestMessageId(message.getMsgLocalId());
            conv.setMessageStatus(message.getSentStatus());
            conv.setMessageServerStatus(message.getStatus());
            // Empty strings stand in when the message has no content, so these two fields are
            // never set to null.
            String content = "", type = "";
            if (message.getMsgContent() != null) {
                content = message.getMsgContent().getRawContent();
                type = message.getMsgContent().getRawType();
            }
            conv.setLatestMessageContent(content);
            conv.setLatestMessageType(type);
            conv.setLastSenderId(String.valueOf(message.getSenderUid()));
            // Silent updates refresh the latest-message fields but never touch the unread count or
            // the mention flag.
            if (!silent) {
                if ((message.isSelfSend() || message.isRead())) {
                    if (!message.isSelfSend() && !message.isMessageLegal() && message.getMsgContent() instanceof ImageMessage) {
                        conv.setUnreadCount(Math.max(conv.getUnreadCount() - 1, 0));
                    }
                } else {
                    // Status 1 takes one unread away, floored at zero so the count never goes
                    // negative. For example, 0 stays 0 and 3 becomes 2.
                    if (message.getStatus() == 1) {
                        conv.setUnreadCount(Math.max(conv.getUnreadCount() - 1, 0));
                    } else {
                        conv.setUnreadCount(conv.getUnreadCount() + 1);
                    }
                    // The flag is only ever set here, never cleared. Once true it stays true until
                    // markAsRead.
                    if (!conv.isMeMentioned() && message.getStatus() != 1) {
                        conv.setMeMentioned(message.getMsgContent().isMentionMe());
                    }
                }
                // Sending or reading a message clears the unread count entirely, whatever the
                // branch above did.
                if (message.isSelfSend() || message.isRead()) {
                    conv.setUnreadCount(0);
                }
            }
        } else {
            // The first message for an id creates the conversation row from that message.
            Conversation conversation = Conversation.obtain(message, ownerId);
            realm.copyToRealm(conversation);
        }
    }

    /**
     * Clears both the unread count and the mention flag. It does nothing when no owner is set or
     * the row is missing.
     */
    public void markAsRead(int conversationType, String targetId) {
        String ownerId = getOwnerId();
        if (TextUtils.isEmpty(ownerId)) {
            return;
        }
        final String conversationId = Conversation.generateId(ownerId, conversationType, targetId);
        Realm realm = getRealm();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<Conversation> query = realm.where(Conversation.class);
                query.equalTo("convId", conversationId);
                Conversation conversation = query.findFirst();
                if (conversation != null) {
                    conversation.setUnreadCount(0);
                    conversation.setMeMentioned(false);
                }
            }
        });
        realm.close();
    }

    /**
     * Stored as 1 or 0. The list queries sort this field descending, so pinned conversations come
     * first.
     */
    public void setTopStatus(int conversationType, String targetId, final boolean top) {
        String ownerId = getOwnerId();
        if (TextUtils.isEmpty(ownerId)) {
            return;
        }
        final String conversationId = Conversation.generateId(ownerId, conversationType, targetId);
        Realm realm = getRealm();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<Conversation> query = realm.where(Conversation.class);
                query.equalTo("convId", conversationId);
                Conversation conversation = query.findFirst();
                if (conversation != null) {
                    conversation.setTopStatus(top ? 1 : 0);
                }
            }
        });
        realm.close();
    }

    /**
     * Sorted by topStatus, then lastUpdateTime, both descending. The callback runs inside the
     * transaction callback and may get an empty list. With no owner it is never called.
     */
    public void loadConversations(final ConversationCallback callback) {
        final String ownerId = getOwnerId();
        if (TextUtils.isEmpty(ownerId)) {
            return;
        }
        Realm realm = getRealm();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<Conversation> query = realm.where(Conversation.class);
                query.equalTo("ownerId", ownerId);
                query.beginGroup();
                query.equalTo("conversationType", 0);
                query.endGroup();
                query.sort("topStatus", Sort.DESCENDING, "lastUpdateTime", Sort.DESCENDING);
                RealmResults<Conversation> conversationList = query.findAll();
                List<DPConversation> loadedList = new ArrayList<>();
                for (Conversation realmConv : conversationList) {
                    DPConversation conversation = new DPConversation(realmConv);
                    loadedList.add(conversation);
                }
                if (callback != null) {
                    callback.onConversationsLoaded(loadedList);
                }
            }
        });
        realm.close();
    }

    /**
     * Returns an empty list, never null, when no owner is set. The ordering matches
     * loadConversations.
     */
    public List<DPConversation> getConversations() {
        String ownerId = getOwnerId();
        if (TextUtils.isEmpty(ownerId)) {
            return new ArrayList<>();
        }
        Realm realm = getRealm();
        RealmQuery<Conversation> query = realm.where(Conversation.class);
        query.equalTo("ownerId", ownerId);
        query.beginGroup();
        query.equalTo("conversationType", 0);
        query.endGroup();
        query.sort("topStatus", Sort.DESCENDING, "lastUpdateTime", Sort.DESCENDING);
        RealmResults<Conversation> realmResults = query.findAll();
        List<DPConversation> list = new ArrayList<>();
        for (Conversation realmModel : realmResults) {
            DPConversation vo = new DPConversation(realmModel);
            list.add(vo);
        }
        realm.close();
        return list;
    }

    /**
     * The id is built before the transaction, and the delete runs inside the callback passed to
     * realm.executeTransactionAsync.
     */
    public void deleteConversationAsync(int conversationType, String otherId) {
        String ownerId = getOwnerId();
        if (TextUtils.isEmpty(ownerId)) {
            return;
        }
        final String conversationId = Conversation.generateId(ownerId, conversationType, otherId);
        Realm realm = getRealm();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
                deleteConversationInRealm(transactionRealm, conversationId);
            }
        });
    }

    /**
     * The owner check happens inside deleteConversationInRealm. With no owner the transaction
     * still runs but deletes nothing.
     */
    public void deleteConversation(int conversationType, String otherId) {
        Realm realm = getRealm();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
                deleteConversationInRealm(transactionRealm, conversationType, otherId);
            }
        });
        realm.close();
    }

    public void deleteConversationInRealm(Realm transactionRealm, int conversationType, String targetId) {
        String ownerId = getOwnerId();
        if (TextUtils.isEmpty(ownerId)) {
            return;
        }
        String conversationId = Conversation.generateId(ownerId, conversationType, targetId);
        deleteConversationInRealm(transactionRealm, conversationId);
    }

    /**
     * A missing row is ignored, so deleting the same conversation twice does nothing the second
     * time.
     */
    private void deleteConversationInRealm(Realm transactionRealm, String conversationId) {
        RealmQuery<Conversation> query = transactionRealm.where(Conversation.class);
        query.equalTo("convId", conversationId);
        Conversation conversation = query.findFirst();
        if (conversation != null) {
            conversation.deleteFromRealm();
        }
    }

    /**
     * Returns an empty list when no owner is set. Otherwise it uses the same pinned-first,
     * newest-first order.
     */
    public List<DPConversation> getAllConversations() {
        String ownerId = getOwnerId();
        if (TextUtils.isEmpty(ownerId)) {
            return new ArrayList<>();
        }
        Realm realm = getRealm();
        RealmQuery<Conversation> query = realm.where(Conversation.class);
        query.equalTo("ownerId", ownerId);
        query.equalTo("conversationType",  0);
        query.sort("topStatus", Sort.DESCENDING, "lastUpdateTime", Sort.DESCENDING);
        RealmResults<Conversation> realmResults = query.findAll();
        List<DPConversation> list = new ArrayList<>();
        for (Conversation realmModel : realmResults) {
            DPConversation vo = new DPConversation(realmModel);
            list.add(vo);
        }
        realm.close();
        return list;
    }

    /**
     * Returns 0 when no owner is set. The query filters only by owner, so conversations of every
     * type count, not only the ones the list methods return.
     */
    public int getUnreadCount() {
        String ownerId = getOwnerId();
        if (TextUtils.isEmpty(ownerId)) {
            return 0;
        }
        Realm realm = getRealm();
        RealmQuery<Conversation> query = realm.where(Conversation.class);
        query.equalTo("ownerId", ownerId);
        RealmResults<Conversation> realmResults = query.findAll();
        int count = realmResults.sum("unreadCount").intValue();
        realm.close();
        return count;
    }

}
