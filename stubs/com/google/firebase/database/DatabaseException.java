// Stand-in for Firebase Realtime Database's DatabaseException (Firebase is not served here): thrown for a
// bad path or key, or a value that cannot be stored or read back as the asked type.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
