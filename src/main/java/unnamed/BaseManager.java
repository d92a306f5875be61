package unnamed;

import io.realm.Realm;

/**
 * Base of the IM stores: the owner (user) whose rows a call reads and writes, and the database.
 * Each call opens its own Realm instance, which the caller closes.
 */
public abstract class BaseManager extends UserScopedComponent {
    public String ownerId;
    public String userId;

    public String getOwnerId() {
        return ownerId;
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
