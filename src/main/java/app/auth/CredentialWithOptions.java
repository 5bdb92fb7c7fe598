/*
 * Credential carrying optional extras (an auth provider, a nonce and an ID token) that are set
 * after construction. Each setter returns the same instance so calls can be chained, and any extra
 * never set stays null.
 */
package app.auth;

public final class CredentialWithOptions extends AuthCredential2 {

	public AuthCredential authProvider;

	public String nonce;

	public String idToken;

	public CredentialWithOptions(String providerId, String token) {
		super(providerId, token);
	}

	public final CredentialWithOptions setAuthProvider(AuthCredential authProvider) {
		this.authProvider = authProvider;
		return this;
	}

	public final CredentialWithOptions setIdToken(String idToken) {
		this.idToken = idToken;
		return this;
	}

	public final CredentialWithOptions setNonce(String nonce) {
		this.nonce = nonce;
		return this;
	}
}
