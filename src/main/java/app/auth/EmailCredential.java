/*
 * Email credential that passes its email and password unchanged to EmailPasswordCredential.
 */
package app.auth;

public final class EmailCredential extends EmailPasswordCredential {
    public EmailCredential(String email, String password) {
        super(email, password);
    }
}
