// Stand-in for Realm's RealmMigrationNeededException, written from the app's callers.
package io.realm.exceptions;

/** Thrown when the stored schema does not match the model classes. */
public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String path, String message) {
        super(message);
    }
}
