// Stand-in for Firebase Auth's FirebaseAuthException (Firebase is not served here): a refused auth call,
// named by the library's error code (ERROR_USER_NOT_FOUND, ERROR_WRONG_PASSWORD, ...).
package com.google.firebase.auth;

/**
 * The library's class extends FirebaseException, so a catch of FirebaseException misses this one.
 */
public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
