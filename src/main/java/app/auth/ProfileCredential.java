/*
 * Final credential subclass that passes provider and identifier unchanged to AuthCredential2.
 */
package app.auth;

public final class ProfileCredential extends AuthCredential2 {
	public ProfileCredential(String provider, String identifier) {
		super(provider, identifier);
	}
}
