/*
 * Exposes one shared NO_DECISION symbol, created when the class loads.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class DecisionTokens {
    public static final Object NO_DECISION = new Symbol("NO_DECISION");

    static {
        new Symbol("RETRY_ATOMIC");
    }
}
