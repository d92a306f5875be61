/*
 * Memoizes an ArrayMap's hashCode in hashCache. Each overridden mutator (put, putAll, setValueAt,
 * removeAt, clear) resets the cache to 0 before it changes the map, and the next hashCode call
 * computes it again.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashMap<K, V> extends ArrayMap<K, V> {
    public int hashCache;

    @Override
    public V setValueAt(int index, V value) {
        this.hashCache = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public void clear() {
        this.hashCache = 0;
        super.clear();
    }

    @Override
    public V removeAt(int index) {
        this.hashCache = 0;
        return super.removeAt(index);
    }

    @Override
    public int hashCode() {
        // 0 stands for "not cached", so a map whose real hash is 0 recomputes it on every call; an
        // empty map, for example, sums to 0.
        if (this.hashCache == 0) {
            this.hashCache = super.hashCode();
        }
        return this.hashCache;
    }

    @Override
    public V put(K key, V value) {
        this.hashCache = 0;
        return super.put(key, value);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        this.hashCache = 0;
        super.putAll(map);
    }
}
