// Stand-in for Realm (not served here): a small store that hands the work on to Android's SQLite.
// The stored table does not match the model.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String path, String message) {
        // The path goes into the message here; Realm keeps it apart, behind getPath.
        super(path + ": " + message);
    }
}
