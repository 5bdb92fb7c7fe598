/*
 * Single-method interface for types that expose a provider id string.
 */
package app.auth;

public interface ProviderIdHolder {
	String getProviderId();
}
