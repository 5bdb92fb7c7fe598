/*
 * Secret credential that also carries a tenant id, stored without validation.
 */
package app.auth;

public final class TenantCredential extends SecretCredential {
	public final String tenantId;

	public TenantCredential(String provider, String token, String tenantId) {
		super(provider, token);
		this.tenantId = tenantId;
	}
}
