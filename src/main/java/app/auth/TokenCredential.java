/*
 * Non-final credential subclass that passes provider and refresh token unchanged to
 * AuthCredential2.
 */
package app.auth;

public class TokenCredential extends AuthCredential2 {
	public TokenCredential(String provider, String refreshToken) {
		super(provider, refreshToken);
	}
}
