/*
 * An IOException whose message is "Interrupted". The shared CANCELLED instance throws
 * IllegalAccessError from printStackTrace() instead of printing anything.
 */
package unnamed;

import java.io.IOException;

public class StacklessInterruptedException extends IOException {
    public static final StacklessInterruptedException CANCELLED = new StacklessInterruptedException() {
        @Override
        public void printStackTrace() {
            throw new IllegalAccessError(
                    "Stack is ignored for signal");
        }
    };

    public StacklessInterruptedException() {
        super("Interrupted");
    }
}
