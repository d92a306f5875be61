/*
 * An IterableSource that also yields another IterableSource for a given position.
 */
package unnamed;

public interface Selectable<T> extends IterableSource<T> {
  IterableSource<T> select(int position);
}
