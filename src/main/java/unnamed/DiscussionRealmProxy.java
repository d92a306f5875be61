/*
 * Declares a getter and setter pair for each of the nine stored fields: id, ownerId, discussionId,
 * isSaved, members, name, avatarUrl, createTime and isNotDisturb.
 */
package unnamed;

import io.realm.RealmList;

/**
 * The stored fields of Discussion, as its Realm proxy reads and writes them.
 */
public interface DiscussionRealmProxy {
    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$ownerId();

    void realmSet$ownerId(String ownerId);

    String realmGet$discussionId();

    void realmSet$discussionId(String discussionId);

    boolean realmGet$isSaved();

    void realmSet$isSaved(boolean aBoolean);

    /**
     * The member list uses the raw RealmList type, so its element type is not checked through this
     * interface.
     */
    RealmList realmGet$members();

    void realmSet$members(RealmList realmList);

    String realmGet$name();

    void realmSet$name(String name);

    String realmGet$avatarUrl();

    void realmSet$avatarUrl(String avatarUrl);

    long realmGet$createTime();

    void realmSet$createTime(long createTime);

    boolean realmGet$isNotDisturb();

    void realmSet$isNotDisturb(boolean isNotDisturb);
}
