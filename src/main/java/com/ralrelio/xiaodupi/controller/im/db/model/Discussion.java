/*
 * Realm record of one discussion as seen by one local owner. The owner id and discussion id are
 * joined into id, so the same discussion is kept as a separate row for each owner. The converting
 * constructor copies a DPDiscussion, builds the member list and picks the owner's own
 * do-not-disturb flag from it. Getters and setters go through the realmGet$/realmSet$ accessors,
 * which read and write the public fields. Column holds the field names as strings for queries.
 */
package com.ralrelio.xiaodupi.controller.im.db.model;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;

import unnamed.DiscussionRealmProxy;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Discussion extends RealmObject implements DiscussionRealmProxy{
    /**
     * For example, owner "100" and discussion "7" give "100_7".
     */
    public static String generateId(String ownerId, String discussionId){
        return ownerId + "_" + discussionId;
    }

    /**
     * Composite key built by generateId from ownerId and discussionId.
     */
    public String id;
    public String ownerId;
    public String discussionId;
    public String name;
    public String avatarUrl;
    /**
     * Local clock time in milliseconds when this record was built, not a time taken from the
     * server.
     */
    public long createTime;
    public RealmList<DiscussionUser> members;
    /**
     * The converting constructor never sets this, so it starts false until setSaved is called.
     */
    public boolean isSaved;
    /**
     * Copied from the member entry whose uid matches the owner. It stays false if there is no such
     * member.
     */
    public boolean isNotDisturb;

    public Discussion(DPDiscussion discussion, String uid) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // ownerId and discussionId must be set before id, because generateId reads them back
        // through the getters.
        realmSet$ownerId(uid);
        realmSet$discussionId(discussion.getId());
        realmSet$id(generateId(realmGet$ownerId(), realmGet$discussionId()));
        realmSet$createTime(System.currentTimeMillis());
        realmSet$name(discussion.getName());
        realmSet$avatarUrl(discussion.getAvatarUrl());
        // A fresh empty list means members is non-null even when the DPDiscussion has no members.
        realmSet$members(new RealmList<DiscussionUser>());

        if (discussion.getMembers() != null) {
            for (DPDiscussionUser member : discussion.getMembers()) {
                realmGet$members().add(new DiscussionUser(member));

                // The numeric member uid is compared as decimal text, so owner "42" matches uid
                // 42. If several members match, the last one wins. uid must be non-null here, or
                // equals throws.
                if (uid.equals(String.valueOf(member.getUid()))){
                    realmSet$isNotDisturb(member.getIsNotDisturb());
                }
            }
        }

    }

    /**
     * Leaves every field at its default: null strings and members, zero createTime and false
     * flags.
     */
    public Discussion() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean isSaved() {
        return realmGet$isSaved();
    }

    public void setSaved(boolean saved) {
        realmSet$isSaved(saved);
    }

    public String getOwnerId() {
        return realmGet$ownerId();
    }

    public void setOwnerId(String ownerId) {
        realmSet$ownerId(ownerId);
    }

    public String getDiscussionId() {
        return realmGet$discussionId();
    }

    public void setDiscussionId(String discussionId) {
        realmSet$discussionId(discussionId);
    }

    public boolean getIsNotDisturb() {
        return realmGet$isNotDisturb();
    }

    public void setIsNotDisturb(boolean discussionIsNotDisturb) {
        realmSet$isNotDisturb(discussionIsNotDisturb);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getAvatarUrl() {
        return realmGet$avatarUrl();
    }

    public void setAvatarUrl(String avatarUrl) {
        realmSet$avatarUrl(avatarUrl);
    }

    public long getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(long createTime) {
        realmSet$createTime(createTime);
    }

    public RealmList<DiscussionUser> getMembers() {
        return realmGet$members();
    }

    public void setMembers(RealmList<DiscussionUser> members) {
        realmSet$members(members);
    }

    /**
     * These accessors read and write the public fields directly, and the getters and setters above
     * rely on them.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$ownerId() {
        return ownerId;
    }

    @Override
    public void realmSet$ownerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public String realmGet$discussionId() {
        return discussionId;
    }

    @Override
    public void realmSet$discussionId(String discussionId) {
        this.discussionId = discussionId;
    }

    @Override
    public boolean realmGet$isSaved() {
        return isSaved;
    }

    @Override
    public void realmSet$isSaved(boolean aBoolean) {
        this.isSaved = aBoolean;
    }

    @Override
    public RealmList realmGet$members() {
        return members;
    }

    public void realmSet$members(RealmList realmList) {
        this.members = realmList;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$avatarUrl() {
        return avatarUrl;
    }

    @Override
    public void realmSet$avatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public boolean realmGet$isNotDisturb() {
        return isNotDisturb;
    }

    @Override
    public void realmSet$isNotDisturb(boolean isNotDisturb) {
        this.isNotDisturb = isNotDisturb;
    }

    /**
     * String names that match the field names exactly. Renaming a field without changing its entry
     * here would break queries that use it.
     */
    public static class Column{
        public static final String id = "id";
        public static final String ownerId = "ownerId";
        public static final String createTime = "createTime";
        public static final String discussionId = "discussionId";
        public static final String isSaved = "isSaved";
        public static final String name = "name";
        public static final String avatarUrl = "avatarUrl";
        public static final String isNotDisturb = "isNotDisturb";
    }
}
