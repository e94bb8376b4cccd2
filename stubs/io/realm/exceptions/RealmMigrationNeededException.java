// Stand-in for Realm's RealmMigrationNeededException, written from the app's callers.
package io.realm.exceptions;

/** Thrown when the stored schema does not match the model classes. */
public class RealmMigrationNeededException extends RuntimeException {
    private final String path;

    public RealmMigrationNeededException(String path, String message) {
        super(message);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
