/*
 * A checked exception that can carry a message, a cause, or neither.
 */
package unnamed;

public final class TaskException extends Exception {
  public TaskException() {
    super();
  }

  public TaskException(String message) {
    super(message);
  }

  public TaskException(Throwable cause) {
    super(cause);
  }
}
