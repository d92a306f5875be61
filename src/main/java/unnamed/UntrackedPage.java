package unnamed;

/**
 * Marks a page that PageTracker does not time.
 */
public interface UntrackedPage {
}
