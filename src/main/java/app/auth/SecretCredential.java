/*
 * Non-final credential subclass, extended by TenantCredential, that passes provider and secret
 * unchanged.
 */
package app.auth;

public class SecretCredential extends AuthCredential2 {
	public SecretCredential(String provider, String secret) {
		super(provider, secret);
	}
}
