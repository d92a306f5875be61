package unnamed;

/**
 * Told which gift the user picked in a gift grid.
 */
public interface GiftPickListener {
    void onSelect(GiftSelection selection);
}
