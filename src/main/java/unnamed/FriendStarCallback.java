package unnamed;

/**
 * Called once a friend's star flag is stored.
 */
public interface FriendStarCallback {
    void onStarUpdated();
}
