package unnamed;

/**
 * A part of the IM service that works for the user who is logged in to it.
 */
public abstract class UserScopedComponent {

    /** The IM service's current user id, "" when none is known. */
    public String currentUid() {
        return ImHandlerStub.getOrInitUserId();
    }
}
