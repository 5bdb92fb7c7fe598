// Stand-in for Firebase Auth's AuthCredential (Firebase is not served here): an email and password
// (EmailAuthProvider makes them), for linking and re-authenticating.
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
