package unnamed;

/**
 * The main screen's tabs that carry a red dot.
 */
public enum FriendTabType {
    POST,
    CHAT,
    MINE
}
