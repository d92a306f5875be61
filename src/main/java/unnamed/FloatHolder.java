/*
 * A mutable, serializable box for one float that starts at zero and prints as its value.
 */
package unnamed;

import java.io.Serializable;

public final class FloatHolder implements Serializable {
    public float value = 0F;
    public String toString() {
        return String.valueOf(value);
    }
}
