package unnamed;

import io.realm.Realm;

/**
 * Base of the IM stores: the owner (user) whose rows a call reads and writes, and the database.
 * Each call opens its own Realm instance, which the caller closes.
 */
public abstract class BaseManager extends UserScopedComponent {
    /** The user logged in at start, set by init; a store given no owner works for this user. */
    public static String defaultOwnerId;

    public String ownerId;
    public String userId;

    public static void init(String userId) {
        defaultOwnerId = userId;
    }

    public String getOwnerId() {
        return ownerId != null ? ownerId : defaultOwnerId;
    }

    public String getUserId() {
        return userId;
    }

    public Realm openDatabase() {
        return Realm.getDefaultInstance();
    }

    public Realm getRealm() {
        return openDatabase();
    }
}
