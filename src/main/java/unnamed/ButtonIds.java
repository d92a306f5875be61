/*
 * Holds one int constant, assigned once in a static initializer.
 */
package unnamed;

public final class ButtonIds {
    public static final int button;

    static {
        button = 2131820545;
    }
}
