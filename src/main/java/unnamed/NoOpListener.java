/*
 * Declares no members; it adds nothing beyond being a Listener.
 */
package unnamed;

public final class NoOpListener implements Listener {
}
