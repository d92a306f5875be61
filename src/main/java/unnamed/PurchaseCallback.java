package unnamed;

/**
 * Called once a purchase in the buy sheet has gone through.
 */
public interface PurchaseCallback {
    void call();
}
