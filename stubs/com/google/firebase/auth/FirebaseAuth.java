// Stand-in for Firebase Auth (Firebase is not served here): a sign-in service per project that keeps its
// accounts in memory: email and password accounts, anonymous users, the signed-in user, id tokens, and the
// password-reset mails it was asked to send (recorded, not sent). Calls finish before they return, so their
// tasks are complete; auth-state listeners are called on the main looper, as the library calls them.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one instance per FirebaseApp, made through the app's get, so the default project and each
 * named one hold their own accounts and signed-in user. The public calls pass through run, under
 * the instance lock, which turns a thrown FirebaseAuthException into a failed task. A change of
 * current user is posted to the registered listeners on the main looper.
 */
public class FirebaseAuth {
    private static final SecureRandom random = new SecureRandom();
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Map<String, FirebaseUser> users = new LinkedHashMap<>();
    private final List<String> passwordResetEmails = new ArrayList<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return app.get(FirebaseAuth.class, a -> new FirebaseAuth());
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return run(() -> {
            FirebaseUser user = findByEmail(checkEmail(email));
            if (user == null) throw error("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
            if (!user.password.equals(password)) throw error("ERROR_WRONG_PASSWORD", "The password is invalid.");
            return signIn(user);
        });
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return run(() -> {
            String address = checkNewEmail(email);
            return signIn(addUser(address, checkPassword(password)));
        });
    }

    /** Keeps an anonymous user that is already signed in, else makes a new one. */
    public Task<AuthResult> signInAnonymously() {
        return run(() -> signIn(currentUser != null && currentUser.isAnonymous() ? currentUser : addUser(null, null)));
    }

    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        return run(() -> new SignInMethodQueryResult(
                findByEmail(checkEmail(email)) == null ? Collections.emptyList() : Collections.singletonList("password")));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return run(() -> {
            String address = checkEmail(email);
            if (findByEmail(address) == null) throw error("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
            passwordResetEmails.add(address);
            return null;
        });
    }

    /** The addresses that were sent a password-reset mail, oldest first. */
    public synchronized List<String> getPasswordResetEmails() {
        return new ArrayList<>(passwordResetEmails);
    }

    public synchronized void signOut() {
        setCurrentUser(null);
    }

    /** The listener hears the current state at once (on the main looper) and then every sign-in and sign-out. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notifyListener(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    // ---- for FirebaseUser ----

    synchronized <T> Task<T> run(Callable<T> call) {
        try {
            return Tasks.forResult(call.call());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    static FirebaseAuthException error(String code, String message) {
        return new FirebaseAuthException(code, message);
    }

    String checkEmail(String email) throws FirebaseAuthException {
        String address = email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
        if (!address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw error("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        return address;
    }

    /** A well-formed address that no other account has. */
    String checkNewEmail(String email) throws FirebaseAuthException {
        String address = checkEmail(email);
        if (findByEmail(address) != null) {
            throw error("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        }
        return address;
    }

    String checkPassword(String password) throws FirebaseAuthException {
        if (password == null || password.length() < 6) {
            throw error("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        return password;
    }

    void checkExists(FirebaseUser user) throws FirebaseAuthException {
        if (users.get(user.getUid()) != user) {
            throw error("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        }
    }

    void delete(FirebaseUser user) {
        users.remove(user.getUid());
        if (currentUser == user) setCurrentUser(null);
    }

    static String randomId(int length) {
        StringBuilder id = new StringBuilder(length);
        for (int i = 0; i < length; i++) id.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        return id.toString();
    }

    private FirebaseUser findByEmail(String address) {
        for (FirebaseUser user : users.values()) {
            if (address.equals(user.getEmail())) return user;
        }
        return null;
    }

    private FirebaseUser addUser(String email, String password) {
        FirebaseUser user = new FirebaseUser(this, randomId(28), email, password);
        users.put(user.getUid(), user);
        return user;
    }

    private AuthResult signIn(FirebaseUser user) {
        setCurrentUser(user);
        return new AuthResult(user);
    }

    private void setCurrentUser(FirebaseUser user) {
        if (currentUser == user) return;
        currentUser = user;
        for (AuthStateListener listener : listeners) notifyListener(listener);
    }

    private void notifyListener(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }
}
