/*
 * Credential that adds an AbstractAuthCredential reference, stored without a null check beside the
 * validated provider.
 */
package app.auth;

public class ProviderUserCredential extends AuthCredential2 {
	public final AbstractAuthCredential user;

	public ProviderUserCredential(String provider, String refreshToken, AbstractAuthCredential user) {
		super(provider, refreshToken);
		this.user = user;
	}
}
