package unnamed;

/**
 * The pay service's answer to a finished payment, as PrizeDrawBuyDialog parses it from the
 * result JSON and hands it on to its purchase listener; no caller reads a field of it.
 */
public class PayResponse {
}
