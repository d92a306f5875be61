package unnamed;

/**
 * Told of a payment event while the pay dialog is open.
 */
public interface PayEventListener {
    void onPayEvent(PayEvent event);
}
