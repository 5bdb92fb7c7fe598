/*
 * Single-method interface exposing a display name, which FirebaseUser implements.
 */
package app.auth;

public interface ProviderInfo {
	String getDisplayName();
}
