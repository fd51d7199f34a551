/*
 * Stand-in for Realm Java's io.realm.exceptions.RealmPrimaryKeyConstraintException: thrown when
 * copyToRealm meets a primary key that is already stored.
 */
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
