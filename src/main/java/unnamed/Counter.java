/*
 * Mutable serializable long holder whose text form is the bare number.
 */
package unnamed;

import java.io.Serializable;

public final class Counter implements Serializable {
  public long value;

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
