/*
 * Declares two yes-or-no queries, enabled and active, as instance methods with no parameters.
 */
package unnamed;

public class BooleanOptions {
    public boolean isEnabled() {
        throw null;
    }

    public boolean isActive() {
        throw null;
    }
}
