/*
 * Stand-in for Realm Java's io.realm.RealmSchema, the editable schema of a migration. The
 * in-memory store has no schema to edit, so this only has to compile.
 */
package io.realm;

public class RealmSchema {
    RealmSchema() {
    }

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema();
    }
}
