/*
 * Final credential subclass that passes provider and role string unchanged to AuthCredential2.
 */
package app.auth;

public final class UidCredential extends AuthCredential2 {
	public UidCredential(String provider, String role) {
		super(provider, role);
	}
}
