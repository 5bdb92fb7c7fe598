/*
 * Credential subclass that passes provider and key unchanged to AuthCredential2.
 */
package app.auth;

public final class ApiKeyCredential extends AuthCredential2 {

	public ApiKeyCredential(String provider, String apiKey) {
		super(provider, apiKey);
	}

}
