package unnamed;

/**
 * A Property of V that can also produce a V from a T.
 */
public interface Mapping<T, V> extends Property<V>, BindingInflater<T, V> {
    Builder<T, V> builder();

    V get(T value);

    interface Builder<T, V> extends Property.Builder<V>, BindingInflater<T, V> {
    }
}
