// Stand-in for Firebase Auth's FirebaseUser (Firebase is not served here): one account of a FirebaseAuth
// stand-in. An anonymous user has no email until an email credential is linked to it. An email counts as
// verified once its owner confirms it from a mail; this stand-in sends no verification mail, so every email
// stays unverified.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.Callable;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private String email;
    String password;
    private String displayName;
    private String idToken;
    private boolean emailVerified;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String password) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isAnonymous() {
        return email == null;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> delete() {
        return run(() -> {
            auth.delete(this);
            return null;
        });
    }

    public Task<Void> updatePassword(String password) {
        return run(() -> {
            this.password = auth.checkPassword(password);
            return null;
        });
    }

    public Task<Void> updateEmail(String email) {
        return run(() -> {
            String address = auth.checkEmail(email);
            if (!address.equals(this.email)) this.email = auth.checkNewEmail(address);
            return null;
        });
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        return run(() -> {
            if (isAnonymous() || !email.equals(auth.checkEmail(credential.email))) {
                throw FirebaseAuth.error("ERROR_USER_MISMATCH", "The supplied credentials do not correspond to the previously signed in user.");
            }
            if (!password.equals(credential.password)) throw FirebaseAuth.error("ERROR_WRONG_PASSWORD", "The password is invalid.");
            return null;
        });
    }

    /** Gives an anonymous user the email and password of the credential; the uid stays. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return run(() -> {
            if (!isAnonymous()) throw FirebaseAuth.error("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.");
            String address = auth.checkNewEmail(credential.email);
            password = auth.checkPassword(credential.password);
            email = address;
            return new AuthResult(this);
        });
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        return run(() -> {
            // A request with no display name clears the name here; the library leaves the name as
            // it was.
            displayName = request.displayName;
            return null;
        });
    }

    /** A random token that stays until forceRefresh asks for a new one. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return run(() -> {
            // The token never expires here; the library also renews an expired token when
            // forceRefresh is false.
            if (idToken == null || forceRefresh) idToken = FirebaseAuth.randomId(64);
            return new GetTokenResult(idToken);
        });
    }

    /** Runs call while this account still exists; ERROR_USER_NOT_FOUND once it was deleted. */
    private <T> Task<T> run(Callable<T> call) {
        return auth.run(() -> {
            auth.checkExists(this);
            return call.call();
        });
    }
}
