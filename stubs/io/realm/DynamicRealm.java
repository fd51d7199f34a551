/*
 * Stand-in for Realm Java's io.realm.DynamicRealm, as seen by a RealmMigration. Never created at
 * run time: the in-memory store needs no migration.
 */
package io.realm;

public class DynamicRealm {
    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return new RealmSchema();
    }
}
