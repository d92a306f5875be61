package unnamed;

/**
 * Gives access to the Class this callable is tied to.
 */
public interface TargetClassProvider extends KCallable2 {
  Class<?> getTargetClass();
}
