/*
 * Stand-in for Realm Java's io.realm.RealmAsyncTask, the handle executeTransactionAsync returns.
 * No caller uses the handle, and the stand-in's transactions finish before it is returned.
 */
package io.realm;

public interface RealmAsyncTask {
}
