/*
 * Stand-in for Realm Java's io.realm.Sort: the order RealmQuery.sort applies.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
