/*
 * Stand-in for Realm Java's io.realm.FieldAttribute. It only appears in the signature of
 * RealmObjectSchema.addField; no caller names a constant.
 */
package io.realm;

public enum FieldAttribute {
}
