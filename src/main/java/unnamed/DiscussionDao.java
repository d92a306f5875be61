/*
 * Reads and writes the current owner's discussion records in Realm and turns them into
 * DPDiscussion objects for callers. Every method takes the owner id from getOwnerId(), opens a
 * Realm, does its work, and closes it before returning. Each record is built into a new
 * DPDiscussion before the close. Writes run inside executeTransaction. Every single-discussion
 * edit goes through update(), which finds the record, applies a Change, and reads the record back
 * in the same transaction.
 */
package unnamed;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.Discussion;
import com.ralrelio.xiaodupi.controller.im.db.model.DiscussionUser;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

/**
 * The owner's discussions (group chats) in the IM store. A single shared instance; forOwner sets
 * the owner that the next calls use. With no owner, reads return nothing and writes do nothing.
 */
public class DiscussionDao extends BaseManager {

    /**
     * Sets the owner on the one shared instance and returns it. Because the instance is shared, a
     * later forOwner call anywhere changes the owner for every holder of it.
     */
    public static DiscussionDao forOwner(String ownerId) {
        Holder.INSTANCE.ownerId = ownerId;
        return Holder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE when Holder is first used, so the shared instance is built lazily
     * and only once.
     */
    public static class Holder {
        public static final DiscussionDao INSTANCE = new DiscussionDao();
    }

    /**
     * Looks the record up by the combined id from Discussion.generateId(ownerId, discussionId),
     * not by the discussion id alone. Returns null when there is no such record.
     */
    private static Discussion find(Realm realm, String ownerId, String discussionId) {
        return realm.where(Discussion.class).equalTo("id", Discussion.generateId(ownerId, discussionId)).findFirst();
    }

    public void saveDiscussion(DPDiscussion discussion) {
        List<DPDiscussion> list = new ArrayList<>();
        list.add(discussion);
        saveDiscussions(list);
    }

    /** Stores each discussion, replacing the stored one with the same id. */
    public void saveDiscussions(final List<DPDiscussion> discussions) {
        final String ownerId = getOwnerId();
        // With no owner or a null list, no Realm is opened and nothing is written.
        if (TextUtils.isEmpty(ownerId) || discussions == null) {
            return;
        }
        Realm realm = openDatabase();
        realm.executeTransaction(r -> {
            for (DPDiscussion dpDiscussion : discussions) {
                Discussion stored = find(r, ownerId, dpDiscussion.getId());
                // Deleting and then copying replaces the whole record, so nothing from the stored
                // version survives. If the list holds two entries with the same id, only the later
                // one remains.
                if (stored != null) {
                    stored.deleteFromRealm();
                }
                r.copyToRealm(new Discussion(dpDiscussion, ownerId));
            }
        });
        realm.close();
    }

    public DPDiscussion getDiscussion(String discussionId) {
        String ownerId = getOwnerId();
        if (TextUtils.isEmpty(ownerId)) {
            return null;
        }
        Realm realm = openDatabase();
        Discussion discussion = find(realm, ownerId, discussionId);
        // The conversion happens before close() because a managed Realm object can't be read once
        // its Realm is closed.
        DPDiscussion result = discussion == null ? null : new DPDiscussion(discussion);
        realm.close();
        return result;
    }

    /**
     * Each id opens and closes its own Realm through getDiscussion. Ids with no stored record are
     * left out of the map.
     */
    public Map<String, DPDiscussion> getDiscussionMap(Collection<String> discussionIds) {
        Map<String, DPDiscussion> map = new HashMap<>();
        for (String discussionId : discussionIds) {
            DPDiscussion discussion = getDiscussion(discussionId);
            if (discussion != null) {
                map.put(discussionId, discussion);
            }
        }
        return map;
    }

    /** Discussions whose name contains keyWords, at most max of them. */
    public List<DPDiscussion> searchDiscussions(String keyWords, int max) {
        List<DPDiscussion> list = new ArrayList<>();
        String ownerId = getOwnerId();
        if (TextUtils.isEmpty(ownerId)) {
            return list;
        }
        Realm realm = openDatabase();
        // Realm's contains() is a case-sensitive substring match by default. The results come in
        // Realm's order and are not sorted.
        RealmResults<Discussion> results = realm.where(Discussion.class).equalTo("ownerId", ownerId).contains("name", keyWords).findAll();
        for (Discussion discussion : results) {
            // The size is checked before each add. So max 0 or less gives an empty list, and max 3
            // with 5 matches returns the first 3 in result order.
            if (list.size() >= max) {
                break;
            }
            list.add(new DPDiscussion(discussion));
        }
        realm.close();
        return list;
    }

    public void removeDiscussion(final String discussionId) {
        // After the delete, update() finds nothing to read back, so it returns null, and this
        // method drops that result.
        update(discussionId, Discussion::deleteFromRealm);
    }

    public void setNotDisturb(String discussionId, final boolean isNotDisturb) {
        update(discussionId, discussion -> discussion.setIsNotDisturb(isNotDisturb));
    }

    public DPDiscussion updateName(String discussionId, final String name) {
        return update(discussionId, discussion -> discussion.setName(name));
    }

    public DPDiscussion updateNickname(String discussionId, final String uid, final String nickname) {
        return update(discussionId, discussion -> {
            for (DiscussionUser member : discussion.getMembers()) {
                // Member ids are stored as longs but passed as strings, so each one is compared in
                // decimal form. Every member with a matching id gets the nickname.
                if (String.valueOf(member.getUserId()).equals(uid)) {
                    member.setNickName(nickname);
                }
            }
        });
    }

    /** Adds the members not yet in the discussion; a non-empty avatarUrl becomes its avatar. */
    public DPDiscussion addMembers(String discussionId, final List<String> uids, final String avatarUrl) {
        return update(discussionId, discussion -> {
            RealmList<DiscussionUser> members = discussion.getMembers();
            for (String uid : uids) {
                boolean present = false;
                for (DiscussionUser member : members) {
                    // Scans the live member list, so a uid that is already present, or that
                    // repeats in uids, is added only once. A non-numeric uid makes Long.parseLong
                    // throw, which cancels the whole transaction.
                    present |= String.valueOf(member.getUserId()).equals(uid);
                }
                if (!present) {
                    members.add(new DiscussionUser(Long.parseLong(uid)));
                }
            }
            if (!TextUtils.isEmpty(avatarUrl)) {
                discussion.setAvatarUrl(avatarUrl);
            }
        });
    }

    /** Removes the members; a non-empty avatarUrl becomes the discussion's avatar. */
    public DPDiscussion removeMembers(String discussionId, final List<String> uids, final String avatarUrl) {
        return update(discussionId, discussion -> {
            // Removal goes through the iterator while walking the list. Each member id is compared
            // with uids as a decimal string.
            Iterator<DiscussionUser> iterator = discussion.getMembers().iterator();
            while (iterator.hasNext()) {
                if (uids.contains(String.valueOf(iterator.next().getUserId()))) {
                    iterator.remove();
                }
            }
            if (!TextUtils.isEmpty(avatarUrl)) {
                discussion.setAvatarUrl(avatarUrl);
            }
        });
    }

    private interface Change {
        void apply(Discussion discussion);
    }

    /** Changes the stored discussion and returns it as changed, or null when none is stored. */
    private DPDiscussion update(final String discussionId, final Change change) {
        final String ownerId = getOwnerId();
        if (TextUtils.isEmpty(ownerId)) {
            return null;
        }
        // A one-element array lets the lambda pass its result out, because captured locals must be
        // effectively final.
        final DPDiscussion[] result = new DPDiscussion[1];
        Realm realm = openDatabase();
        try {
            // The change and the read-back share one transaction, so the returned copy shows the
            // change.
            realm.executeTransaction(r -> {
                Discussion discussion = find(r, ownerId, discussionId);
                if (discussion != null) {
                    change.apply(discussion);
                    // A removal leaves nothing to read back.
                    Discussion changed = find(r, ownerId, discussionId);
                    result[0] = changed == null ? null : new DPDiscussion(changed);
                }
            });
        } finally {
            // The close is in finally, so the Realm is released even when the change throws.
            realm.close();
        }
        // Null when there is no owner, no stored discussion, or the change removed the discussion.
        return result[0];
    }
}
