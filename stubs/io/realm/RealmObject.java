/*
 * Stand-in for Realm Java's io.realm.RealmObject, the superclass of every model. An instance is
 * managed once it sits in an in-memory store; the store hands out that very instance, so setters
 * called on it inside a transaction change the stored data.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store this object belongs to, or null while unmanaged. Transient, so Gson skips it. */
    transient ObjectStore realmStore;

    /** Removes this managed object from its store, and from every list or link that points at it. */
    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realmStore.delete(this);
    }
}
