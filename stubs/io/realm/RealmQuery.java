/*
 * Stand-in for Realm Java's io.realm.RealmQuery, filtering the in-memory store by the models'
 * Java field names. As in Realm, conditions are ANDed, or() splits the current group into
 * alternatives ((a AND b) OR (c AND d)), beginGroup/endGroup nest, and not() negates the next
 * condition or group. Results are sorted (nulls first when ascending), then made distinct.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Conditions go into a stack of groups, and endGroup folds a closed group into its parent as one
 * condition; findAll then filters the store, sorts and makes distinct a new list. Unlike Realm, no
 * method here checks that the realm is still open or that it is used on the thread that opened it.
 */
public class RealmQuery<E extends RealmModel> {
    private interface Condition {
        boolean test(Object value);
    }

    /** One level of grouping: alternatives of ANDed conditions, negated as a whole after not(). */
    private static final class Group {
        final boolean negated;
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<Condition>());
        }

        boolean test(Object row) {
            for (List<Condition> conditions : alternatives) {
                boolean all = true;
                for (Condition condition : conditions) {
                    if (!condition.test(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return !negated;
                }
            }
            return negated;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final ObjectStore.Meta meta;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean pendingNot;
    private final List<Field> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private List<Field> distinctFields;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.meta = ObjectStore.meta(clazz);
        groups.push(new Group(false));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, String.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, Integer.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return add(fieldName, Date.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, String.class, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, Integer.class, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        List<String> list = Arrays.asList(values);
        return add(fieldName, String.class, list::contains);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, null, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, null, v -> v != null);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return add(fieldName, Date.class, v -> v != null && ((Date) v).after(value));
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, Date.class, v -> v != null && ((Date) v).before(value));
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(pendingNot));
        pendingNot = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new UnsupportedOperationException("Unbalanced endGroup(): no group is open.");
        }
        Group group = groups.pop();
        groups.peek().alternatives.get(groups.peek().alternatives.size() - 1).add(group::test);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> not() {
        pendingNot = true;
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortFields.add(meta.field(fieldName));
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(fieldName1, sortOrder1).sort(fieldName2, sortOrder2);
    }

    public RealmQuery<E> distinctValues(String firstFieldName, String... remainingFieldNames) {
        distinctFields = new ArrayList<>();
        distinctFields.add(meta.field(firstFieldName));
        for (String name : remainingFieldNames) {
            distinctFields.add(meta.field(name));
        }
        return this;
    }

    public long count() {
        return matches().size();
    }

    public RealmResults<E> findAll() {
        List<E> rows = matches();
        // Sorting by the last field first, then stably by each earlier one, orders by the first field.
        for (int i = sortFields.size() - 1; i >= 0; i--) {
            final Field sortField = sortFields.get(i);
            Comparator<Object> order = Comparator.nullsFirst(RealmQuery::compare);
            if (sortOrders.get(i) == Sort.DESCENDING) {
                order = order.reversed();
            }
            rows.sort(Comparator.comparing(row -> ObjectStore.read(sortField, row), order));
        }
        if (distinctFields != null) {
            Set<List<Object>> seen = new HashSet<>();
            List<E> distinct = new ArrayList<>();
            for (E row : rows) {
                List<Object> key = new ArrayList<>();
                for (Field field : distinctFields) {
                    key.add(ObjectStore.read(field, row));
                }
                if (seen.add(key)) {
                    distinct.add(row);
                }
            }
            rows = distinct;
        }
        return new RealmResults<>(rows);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        return ((Comparable<Object>) a).compareTo(b);
    }

    /** Adds a condition on a field's value, after checking the field exists and has that type. */
    private RealmQuery<E> add(String fieldName, Class<?> valueType, Condition condition) {
        Field field = meta.field(fieldName);
        Class<?> fieldType = field.getType() == int.class ? Integer.class : field.getType();
        if (valueType != null && fieldType != valueType) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + valueType.getSimpleName() + ", expected " + fieldType.getSimpleName() + ".");
        }
        Condition onRow = row -> condition.test(ObjectStore.read(field, row));
        if (pendingNot) {
            pendingNot = false;
            Condition positive = onRow;
            onRow = row -> !positive.test(row);
        }
        Group group = groups.peek();
        group.alternatives.get(group.alternatives.size() - 1).add(onRow);
        return this;
    }

    /** The managed objects that meet the conditions, in store order. */
    private List<E> matches() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup(): a group is still open.");
        }
        List<E> rows = new ArrayList<>();
        for (E row : realm.store.rows(clazz)) {
            if (groups.peek().test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }
}
