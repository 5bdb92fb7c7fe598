/*
 * Builds an email credential only when both strings are non-empty.
 */
package app.auth;

import com.google.android.gms.common.internal.Preconditions;

public class CredentialFactory {

    public static AuthCredential createCredential(String email, String verificator) {
        // checkNotEmpty throws on a null or empty string, so no credential is built from blanks.
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(verificator);
        return new CredentialWithProvider(email, verificator, null, null, false);
    }
}
