/*
 * Non-final credential subclass that passes provider and secret unchanged to AuthCredential2.
 */
package app.auth;

public class CustomCredential extends AuthCredential2 {

	public CustomCredential(String provider, String secret) {
		super(provider, secret);
	}

}
