/*
 * Static argument checks: a null object throws NullPointerException, and a false expression throws
 * IllegalArgumentException.
 */
package unnamed;

public final class Preconditions2 {
  public static <T> T requireNonNull(T obj) {
    if (obj == null) {
      // Throwing null raises a NullPointerException with no message.
      throw null;
    }

    return obj;
  }

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }
}
