/*
 * Checks on construction that the reflective Field is not null, then keeps nothing.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldHolder {
 public FieldHolder(Field field) {
Preconditions2.requireNonNull(field);
}
}
