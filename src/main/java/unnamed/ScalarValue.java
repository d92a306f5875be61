/*
 * Wraps one scalar in a SerializedValue: a Boolean, a Number, a String, or a char stored as a
 * one-character String. It converts the value on demand to boolean, number, string, double, int or
 * long. Each constructor goes through setValue, which rejects other types with an
 * IllegalArgumentException from Preconditions.checkArgument. Equality compares integral numbers as
 * longs, other numbers as doubles, and everything else with the value's own equals.
 */
package unnamed;

import java.math.BigInteger;

import androidx.core.util.Preconditions;

public final class ScalarValue extends SerializedValue {
  /**
   * obj.getClass() always returns a wrapper class, never int.class or the like, so in isPrimitive
   * only the boxed entries here can match.
   */
  public static final Class<?>[] PRIMITIVE_TYPES = { int.class, long.class, short.class,
      float.class, double.class, byte.class, boolean.class, char.class, Integer.class, Long.class,
      Short.class, Float.class, Double.class, Byte.class, Boolean.class, Character.class
  };

  public Object value;

  public ScalarValue(Boolean bool) {
    setValue(bool);
  }

  public ScalarValue(Number number) {
    setValue(number);
  }

  public ScalarValue(String string) {
    setValue(string);
  }

  public ScalarValue(Object primitive) {
    setValue(primitive);
  }

  public void setValue(Object primitive) {
    // Characters become Strings, e.g. 'x' is stored as "x", so later reads treat them like any
    // other string.
    if (primitive instanceof Character) {
      char c = ((Character) primitive).charValue();
      this.value = String.valueOf(c);
    } else {
      // A null argument throws NullPointerException from getClass in isPrimitive before the check
      // completes.
      Preconditions.checkArgument(primitive instanceof Number || isPrimitive(primitive));
      this.value = primitive;
    }
  }

  public static boolean isPrimitive(Object obj) {
    if (obj instanceof String) {
      return true;
    }
    Class< ? > objectClass = obj.getClass();
    for (Class< ? > primitiveClass : PRIMITIVE_TYPES) {
      if (primitiveClass.isAssignableFrom(objectClass)) {
        return true;
      }
    }
    return false;
  }

  public boolean isBoolean() {
    return value instanceof Boolean;
  }

  public Boolean getBooleanValue() {
    return (Boolean) value;
  }

  public boolean getAsBoolean() {
    if (isBoolean()) {
      return getBooleanValue();
    } else {
      // parseBoolean yields true only for the text true in any letter case, so a number such as 1
      // reads as false.
      return Boolean.parseBoolean(getAsString());
    }
  }

  public boolean isNumber() {
    return value instanceof Number;
  }

  public Number getAsNumber() {
    // A Boolean value fails this cast with ClassCastException.
    return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
  }

  public boolean isString() {
    return value instanceof String;
  }

  public String getAsString() {
    if (isNumber()) {
      return getAsNumber().toString();
    } else if (isBoolean()) {
      return getBooleanValue().toString();
    } else {
      return (String) value;
    }
  }

  public double getAsDouble() {
    return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
  }

  public int getAsInt() {
    // Numbers are narrowed, e.g. 3.9 gives 3, while text goes through parseInt, so "3.9" or a
    // Boolean (read as "true") throws NumberFormatException.
    return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
  }

  public long getAsLong() {
    return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }

    ScalarValue primitive = (ScalarValue) obj;
    if (this.value == null) {
      return primitive.value == null;
    }

    // Integer 5 and Long 5 are equal here; BigInteger values are compared through longValue, that
    // is by their low 64 bits.
    if (isIntegral(this) && isIntegral(primitive)) {
      return getAsNumber().longValue() == primitive.getAsNumber().longValue();
    }
    // Mixed kinds such as Integer 5 and Double 5.0 meet here as doubles and compare equal; two
    // NaNs count as equal even though == between them is false.
    if ((value instanceof Number) && (primitive.value instanceof Number)) {
      double a = getAsNumber().doubleValue();
      double b = primitive.getAsNumber().doubleValue();
      return (a == b) || ((Double.isNaN(a)) && (Double.isNaN(b)));
    }

    // A String and a Number never match, so "5" differs from 5.
    return value.equals(primitive.value);
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }
    if (isIntegral(this)) {
      long value = getAsNumber().longValue();
      // Folds the 64-bit value by XORing its high half into the low half; for Long 5 the result is
      // 5.
      return (int) (value ^ value >>> 32);
    }

    if ((value instanceof Number)) {
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ value >>> 32);
    }

    return value.hashCode();
  }

  public static boolean isIntegral(ScalarValue primitive) {
    Object value = primitive.value;
    // Float, Double and any other Number subclass count as non-integral.
    if ((value instanceof Number)) {
      Number number = (Number) value;
      return ((number instanceof BigInteger)) || ((number instanceof Long))
          || ((number instanceof Integer)) || ((number instanceof Short))
          || ((number instanceof Byte));
    } else {
      return false;
    }
  }
}
