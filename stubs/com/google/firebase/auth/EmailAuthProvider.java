// Stand-in for Firebase Auth's EmailAuthProvider (Firebase is not served here).
package com.google.firebase.auth;

public final class EmailAuthProvider {
    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(email, password);
    }
}
