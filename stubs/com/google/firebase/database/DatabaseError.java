// Stand-in for Firebase Realtime Database's DatabaseError (Firebase is not served here): the reason a
// listener was cancelled. The in-memory tree has no rules, so only a caller makes one.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
