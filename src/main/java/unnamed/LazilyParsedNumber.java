/*
 * Keeps a number as its source text and parses it again on each value call, caching nothing.
 * Equality and hash use the text, so "1" and "1.0" are unequal.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.math.BigDecimal;

/**
 * This class holds a number value that is lazily converted to a specific {@code Number} type.
 */
public final class LazilyParsedNumber extends Number {
  public final String value;

  public LazilyParsedNumber(String value) {
    this.value = value;
  }

  @Override public int intValue() {
    try {
      // Tries int, then long narrowed to 32 bits, then BigDecimal: "4294967297" gives 1, and "1.9"
      // gives 1.
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      try {
        return (int) Long.parseLong(value);
      } catch (NumberFormatException nfe) {
        return new BigDecimal(value).intValue();
      }
    }
  }

  @Override public long longValue() {
    try {
      return Long.parseLong(value);
    } catch (NumberFormatException e) {
      return new BigDecimal(value).longValue();
    }
  }

  @Override public float floatValue() {
    // Text that is not a number throws NumberFormatException from every value method.
    return Float.parseFloat(value);
  }

  @Override public double doubleValue() {
    return Double.parseDouble(value);
  }

  @Override public String toString() {
    return value;
  }

  /**
   * Serializes this number as a BigDecimal.
   */
  private Object writeReplace() throws ObjectStreamException {
    // Java serialization stores a BigDecimal, so deserializing yields a BigDecimal, not this
    // class.
    return new BigDecimal(value);
  }

  @Override public int hashCode() {
    return value.hashCode();
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof LazilyParsedNumber) {
      LazilyParsedNumber other = (LazilyParsedNumber) obj;
      return value == other.value || value.equals(other.value);
    }
    return false;
  }
}
