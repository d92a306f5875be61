package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * A KProperty of V that can also produce a V from a T.
 */
public interface Mapping<T, V> extends KProperty<V>, Function1<T, V> {
    Builder<T, V> builder();

    V get(T value);

    interface Builder<T, V> extends KProperty.Getter<V>, Function1<T, V> {
    }
}
