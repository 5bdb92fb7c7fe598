// Stand-in for Firebase Auth's GetTokenResult (Firebase is not served here): a user's id token.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    /**
     * The library's result also gives claims and the expiry time; this one gives only the token.
     */
    public String getToken() {
        return token;
    }
}
