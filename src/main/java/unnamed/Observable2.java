/*
 * Forwards an event id to the attached listener, if any, with a null argument.
 */
package unnamed;

public class Observable2 {
  public transient TypeReferenceHolder listener;

  public void dispatchEvent(int eventId) {
    synchronized (this) {
      if (listener == null) {
        return;
      }
    }

    listener.onEvent(this, eventId, null);
  }
}
