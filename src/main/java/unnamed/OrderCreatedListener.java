package unnamed;

/**
 * Told the id of the order once the server has created it.
 */
public interface OrderCreatedListener {
    void onOrderCreated(String orderId);
}
