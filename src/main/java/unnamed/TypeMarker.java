package unnamed;

/**
 * Declares no members; it only adds the type parameter T to KCallable2.
 */
public interface TypeMarker<T> extends KCallable2 {

}
