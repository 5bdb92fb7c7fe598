/*
 * Base credential that pairs a provider name with one string payload. The payload goes to
 * StringHolder, and only the provider is validated here.
 */
package app.auth;

import com.google.android.gms.common.internal.Preconditions;

import core.StringHolder;

public class AuthCredential2 extends StringHolder {
	public final String provider;

	public AuthCredential2(String provider, String data) {
		super(data);
		// checkNotEmpty throws IllegalArgumentException for null or "", so no credential exists
		// without a provider; the data string gets no such check.
		this.provider = Preconditions.checkNotEmpty(provider);
	}

	public String getProvider() {
		return this.provider;
	}
}
