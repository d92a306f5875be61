/*
 * Pairs a realmGet$ reader with a realmSet$ writer for each of sixteen stored conversation fields:
 * the conversation, owner, target and last sender ids, the last update time, three status codes,
 * the latest message's id, content and type, and the conversation's type, top status, draft and
 * unread count.
 */
package unnamed;

/**
 * The stored fields of Conversation, as its Realm proxy reads and writes them.
 */
public interface ConversationRealmProxy {
    String realmGet$convId();

    void realmSet$convId(String convId);

    String realmGet$ownerId();

    void realmSet$ownerId(String ownerId);

    String realmGet$targetId();

    void realmSet$targetId(String targetId);

    long realmGet$lastUpdateTime();

    void realmSet$lastUpdateTime(long lastUpdateTime);

    int realmGet$messageServerStatus();

    void realmSet$messageServerStatus(int messageStatus);

    int realmGet$messageStatus();

    void realmSet$messageStatus(int messageStatus);

    int realmGet$messageLegalStatus();

    void realmSet$messageLegalStatus(int messageLegalStatus);

    long realmGet$latestMessageId();

    void realmSet$latestMessageId(long latestMessageId);

    String realmGet$latestMessageContent();

    void realmSet$latestMessageContent(String latestMessageContent);

    String realmGet$latestMessageType();

    void realmSet$latestMessageType(String latestMessageType);

    /**
     * The one boolean field; the statuses, the conversation type and the top status are all int
     * codes.
     */
    boolean realmGet$isMeMentioned();

    void realmSet$isMeMentioned(boolean isMeMentioned);

    String realmGet$lastSenderId();

    void realmSet$lastSenderId(String lastSenderId);

    int realmGet$conversationType();

    void realmSet$conversationType(int conversationType);

    int realmGet$topStatus();

    void realmSet$topStatus(int topStatus);

    String realmGet$draft();

    void realmSet$draft(String draft);

    int realmGet$unreadCount();

    void realmSet$unreadCount(int unreadCount);
}
