// Stand-in for Firebase Auth's SignInMethodQueryResult (Firebase is not served here): how an email can
// sign in ("password"), empty when it has no account.
package com.google.firebase.auth;

import java.util.List;

public class SignInMethodQueryResult {
    private final List<String> signInMethods;

    SignInMethodQueryResult(List<String> signInMethods) {
        this.signInMethods = signInMethods;
    }

    public List<String> getSignInMethods() {
        return signInMethods;
    }
}
