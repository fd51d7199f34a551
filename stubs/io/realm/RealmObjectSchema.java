/*
 * Stand-in for Realm Java's io.realm.RealmObjectSchema, one class of a migration's schema. The
 * in-memory store has no schema to edit, so addField changes nothing.
 */
package io.realm;

public class RealmObjectSchema {
    RealmObjectSchema() {
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }
}
