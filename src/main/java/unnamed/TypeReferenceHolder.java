package unnamed;

/**
 * Declares no members. Only the static block below runs.
 */
public class TypeReferenceHolder extends AbstractHolder<Object, Object, Void> {

  // Creates one builder instance when the class loads; it is not kept.
  static {
    new AbstractHolder.Builder<Object, Object, Void>() {
    };
  }
}
