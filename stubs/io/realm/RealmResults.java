// Replacement for Realm's RealmResults (Realm's native code can't load on a JVM), written from the
// app's callers: the objects that a RealmQuery found, as they stood when it ran.
package io.realm;

import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    public E first() {
        return items.get(0);
    }

    /** Removes every object in these results from the Realm. */
    public boolean deleteAllFromRealm() {
        for (E item : items) {
            Table table = Table.tableOf(item);
            if (table != null) {
                table.remove(item);
            }
        }
        boolean deleted = !items.isEmpty();
        items.clear();
        return deleted;
    }

    /** The sum of an integer field; a Double for a floating-point field. */
    public Number sum(String fieldName) {
        long sum = 0;
        double floating = 0;
        boolean isFloating = false;
        for (E item : items) {
            Number value = (Number) Table.getValue(item, fieldName);
            if (value instanceof Double || value instanceof Float) {
                isFloating = true;
            }
            if (value != null) {
                sum += value.longValue();
                floating += value.doubleValue();
            }
        }
        return isFloating ? (Number) floating : (Number) sum;
    }

    Number max(String fieldName) {
        Number max = null;
        for (E item : items) {
            Number value = (Number) Table.getValue(item, fieldName);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }
}
