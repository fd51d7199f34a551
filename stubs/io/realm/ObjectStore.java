/*
 * Stand-in for Realm Java's storage engine (not a public Realm class): the in-memory tables of one
 * configuration name, shared by every Realm instance of the process. Each model class has a table
 * of managed instances keyed by primary key. Persisted fields are the declared fields of the model
 * that are not static, transient or @Ignore; they are read and written by reflection.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ObjectStore {
    private static final Map<String, ObjectStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Meta> METAS = new HashMap<>();

    /** Rows of each model class in insertion order, keyed by primary key. */
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    /** The thread inside a write transaction, or null. */
    private Thread writer;

    static synchronized ObjectStore forName(String name) {
        ObjectStore store = STORES.get(name);
        if (store == null) {
            store = new ObjectStore();
            STORES.put(name, store);
        }
        return store;
    }

    // Transactions: one writer at a time; a second thread waits for the commit.

    synchronized void begin() {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        while (writer != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for a write transaction", e);
            }
        }
        writer = Thread.currentThread();
    }

    synchronized void commit() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Changes cannot be committed when not in a write transaction.");
        }
        writer = null;
        notifyAll();
    }

    synchronized void checkWrite() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // Reads

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> rows(Class<E> clazz) {
        LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<E>() : new ArrayList<>((Collection<E>) table.values());
    }

    // Writes

    /**
     * Copies an object into the store and returns the managed instance. Linked objects and lists of
     * objects go into their own tables. An object already managed here is returned unchanged; with
     * update false an existing primary key fails, with update true the stored object is overwritten.
     * The map holds the copies made so far, so an object reached twice gives one row.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E copy(E source, final boolean update, final Map<Object, Object> copies) {
        if (source == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkWrite();
        if (source.realmStore == this) {
            return source;
        }
        Object done = copies.get(source);
        if (done != null) {
            return (E) done;
        }
        Meta meta = meta(source.getClass());
        Map<Object, RealmObject> table = table(source.getClass());
        Object key = meta.primaryKey != null ? read(meta.primaryKey, source) : new Object();
        RealmObject target = table.get(key);
        if (target != null && !update) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
        }
        if (target == null) {
            target = newInstance(source.getClass());
            target.realmStore = this;
            table.put(key, target);
        }
        copies.put(source, target);
        for (Field field : meta.fields) {
            Object value = convert(field, read(field, source), read(field, target), new Linker() {
                @Override
                public RealmObject link(RealmObject object) {
                    return copy(object, update, copies);
                }
            });
            if (value instanceof RealmList) {
                ((RealmList<?>) value).realmStore = this;
            }
            write(field, target, value);
        }
        return (E) target;
    }

    /** Copies an object added to a managed list: by primary key as an update, as Realm does. */
    RealmObject copyIn(RealmObject object) {
        return copy(object, meta(object.getClass()).primaryKey != null, new IdentityHashMap<Object, Object>());
    }

    /** Gives an unmanaged deep copy of a managed object; ignored fields keep their defaults. */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E detach(E object, final Map<Object, Object> copies) {
        if (object == null || object.realmStore == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        Object done = copies.get(object);
        if (done != null) {
            return (E) done;
        }
        E copy = (E) newInstance(object.getClass());
        copies.put(object, copy);
        for (Field field : meta(object.getClass()).fields) {
            write(field, copy, convert(field, read(field, object), null, new Linker() {
                @Override
                public RealmObject link(RealmObject linked) {
                    return detach(linked, copies);
                }
            }));
        }
        return copy;
    }

    /** Removes a managed object and clears every link and list entry that points at it. */
    synchronized void delete(RealmObject object) {
        checkWrite();
        Map<Object, RealmObject> table = tables.get(object.getClass());
        if (table == null || !table.values().remove(object)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        for (Map<Object, RealmObject> rows : tables.values()) {
            for (RealmObject row : rows.values()) {
                for (Field field : meta(row.getClass()).fields) {
                    Object value = read(field, row);
                    if (value == object) {
                        write(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(element -> element == object);
                    }
                }
            }
        }
    }

    synchronized void deleteAll() {
        checkWrite();
        tables.clear();
    }

    private Map<Object, RealmObject> table(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(clazz, table);
        }
        return table;
    }

    // Field values

    /** Turns a linked object into its copy; the two callers copy in and copy out. */
    private interface Linker {
        RealmObject link(RealmObject object);
    }

    /**
     * Converts one field value for the copy: objects through the linker, dates as new instances,
     * lists element by element into the target's existing list (a null list becomes an empty one,
     * as a stored list is never null).
     */
    @SuppressWarnings("unchecked")
    private static Object convert(Field field, Object value, Object old, Linker linker) {
        if (!RealmList.class.isAssignableFrom(field.getType())) {
            return convertValue(value, linker);
        }
        List<Object> elements = new ArrayList<>();
        if (value != null) {
            for (Object element : (List<?>) value) {
                elements.add(convertValue(element, linker));
            }
        }
        RealmList<Object> list = old instanceof RealmList ? (RealmList<Object>) old : new RealmList<>();
        list.replaceWith(elements);
        return list;
    }

    private static Object convertValue(Object value, Linker linker) {
        if (value instanceof RealmObject) {
            return linker.link((RealmObject) value);
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + clazz.getName(), e);
        }
    }

    static synchronized Meta meta(Class<?> clazz) {
        Meta meta = METAS.get(clazz);
        if (meta == null) {
            meta = new Meta(clazz);
            METAS.put(clazz, meta);
        }
        return meta;
    }

    /** The persisted fields of a model class, by name, and its primary key field (or null). */
    static final class Meta {
        final String className;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        final Field primaryKey;

        Meta(Class<?> clazz) {
            className = clazz.getSimpleName();
            Field key = null;
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.put(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
            primaryKey = key;
        }

        Field field(String name) {
            Field field = byName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + className + "'.");
            }
            return field;
        }
    }
}
