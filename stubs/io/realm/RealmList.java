/*
 * Stand-in for Realm Java's io.realm.RealmList: a java.util.List of models or plain values. A new
 * list (also the one Gson builds through the no-arg constructor) is unmanaged. A list held by a
 * managed object is managed: changing it needs a write transaction, and a model added to it is
 * first copied into the store (updating by primary key), as Realm does.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {
    /** The store of the managed object holding this list, or null while unmanaged. */
    transient ObjectStore realmStore;

    public RealmList() {
    }

    @Override
    public boolean add(E element) {
        return super.add(managed(element));
    }

    @Override
    public E set(int index, E element) {
        return super.set(index, managed(element));
    }

    @Override
    public boolean remove(Object element) {
        checkWrite();
        return super.remove(element);
    }

    @Override
    public void clear() {
        checkWrite();
        super.clear();
    }

    /** Replaces the content without the checks above; the store fills its lists this way. */
    void replaceWith(Collection<E> elements) {
        super.clear();
        super.addAll(elements);
    }

    private void checkWrite() {
        if (realmStore != null) {
            realmStore.checkWrite();
        }
    }

    @SuppressWarnings("unchecked")
    private E managed(E element) {
        checkWrite();
        if (realmStore != null && element instanceof RealmObject) {
            return (E) realmStore.copyIn((RealmObject) element);
        }
        return element;
    }
}
