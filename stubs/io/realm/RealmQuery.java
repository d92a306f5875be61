// Replacement for Realm's RealmQuery (Realm's native code can't load on a JVM), written from the
// app's callers: conditions on the stored objects' fields, joined by and (the default) and or(),
// with groups, a sort, and findAll/findFirst/max over the objects that match.
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    private interface Condition {
        boolean matches(Object row);
    }

    private final Table table;
    /** Each level is an or of ands; beginGroup() opens a level, endGroup() closes it into one condition. */
    private final Deque<List<List<Condition>>> levels = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Table table) {
        this.table = table;
        levels.push(newLevel());
    }

    private static List<List<Condition>> newLevel() {
        List<List<Condition>> level = new ArrayList<>();
        level.add(new ArrayList<Condition>());
        return level;
    }

    private static boolean matches(List<List<Condition>> level, Object row) {
        for (List<Condition> and : level) {
            boolean all = true;
            for (Condition condition : and) {
                all = all && condition.matches(row);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * A condition is only stored here and runs against rows in findAll, so an unknown field name
     * fails there, and not at all on an empty table; Realm instead throws IllegalArgumentException
     * as soon as the condition is added.
     */
    private RealmQuery<E> add(Condition condition) {
        List<List<Condition>> level = levels.peek();
        level.get(level.size() - 1).add(condition);
        return this;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    private static long number(Object value) {
        return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue();
    }

    public RealmQuery<E> equalTo(final String fieldName, final String value) {
        return add(row -> same(Table.getValue(row, fieldName), value));
    }

    public RealmQuery<E> equalTo(final String fieldName, final Integer value) {
        return add(row -> same(Table.getValue(row, fieldName), value));
    }

    public RealmQuery<E> equalTo(final String fieldName, final Long value) {
        return add(row -> same(Table.getValue(row, fieldName), value));
    }

    public RealmQuery<E> notEqualTo(final String fieldName, final Long value) {
        return add(row -> !same(Table.getValue(row, fieldName), value));
    }

    public RealmQuery<E> in(final String fieldName, final String[] values) {
        final List<String> list = Arrays.asList(values);
        return add(row -> list.contains(Table.getValue(row, fieldName)));
    }

    public RealmQuery<E> contains(final String fieldName, final String value) {
        return add(row -> {
            Object field = Table.getValue(row, fieldName);
            return field != null && value != null && ((String) field).contains(value);
        });
    }

    public RealmQuery<E> lessThan(final String fieldName, final long value) {
        return add(row -> number(Table.getValue(row, fieldName)) < value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(final String fieldName, final long value) {
        return add(row -> number(Table.getValue(row, fieldName)) >= value);
    }

    public RealmQuery<E> or() {
        levels.peek().add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        levels.push(newLevel());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (levels.size() < 2) {
            throw new IllegalStateException("endGroup() without beginGroup().");
        }
        final List<List<Condition>> group = levels.pop();
        return add(row -> matches(group, row));
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        Comparator<Object> comparator = null;
        for (int i = 0; i < fieldNames.length; i++) {
            final String fieldName = fieldNames[i];
            Comparator<Object> next = Comparator.comparing(row -> (Comparable) Table.getValue(row, fieldName),
                    Comparator.nullsFirst(Comparator.<Comparable>naturalOrder()));
            if (sortOrders[i] == Sort.DESCENDING) {
                next = next.reversed();
            }
            comparator = comparator == null ? next : comparator.thenComparing(next);
        }
        order = comparator;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        if (levels.size() > 1) {
            throw new IllegalStateException("Missing endGroup().");
        }
        List<E> found = new ArrayList<>();
        for (Object row : table.rows()) {
            if (matches(levels.peek(), row)) {
                found.add((E) row);
            }
        }
        if (order != null) {
            Collections.sort(found, order);
        }
        return new RealmResults<>(found);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /** The greatest value of the field among the matching objects, or null when none match. */
    public Number max(String fieldName) {
        return findAll().max(fieldName);
    }
}
