/*
 * Holds two required strings as idToken and accessToken and reports the provider id "twitter.com".
 * It can convert itself to a zzaes, copy itself, or write itself to a parcel as fields 1 and 2.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzaes;

import parcel.ParcelWriter;

/**
 * Twitter 用于登录的身份验证凭据。
 */
public class TwitterCredential extends AuthCredential {
	public static final Parcelable.Creator<TwitterCredential> CREATOR = new ProviderDataCreator();

	public final String idToken;

	public final String accessToken;

	public TwitterCredential(String token, String secret) {
		// Both values must be non-empty, and null or "" throws IllegalArgumentException; copy()
		// goes through this constructor, so it validates again.
		this.idToken = Preconditions.checkNotEmpty(token);
		this.accessToken = Preconditions.checkNotEmpty(secret);
	}

	public static zzaes toAuthResponse(TwitterCredential credential, String tenantId) {
		Preconditions.checkNotNull(credential);
		// Only idToken, the provider id, accessToken and tenantId are passed, and the other five
		// constructor slots are null. tenantId goes in as given, even when null, and the provider
		// id comes from getProviderId(), so a subclass override would change it.
		return new zzaes(null, credential.idToken, credential.getProviderId(), null, credential.accessToken, null, tenantId, null, null);
	}

	@Override
	public String getProviderId() {
		return "twitter.com";
	}

	@Override
	public final AuthCredential copy() {
		return new TwitterCredential(this.idToken, this.accessToken);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int start = ParcelWriter.beginObjectHeader(parcel);
		// Field ids 1 and 2 written here are the ids a matching creator has to read back.
		ParcelWriter.writeString(parcel, 1, this.idToken, false);
		ParcelWriter.writeString(parcel, 2, this.accessToken, false);
		ParcelWriter.finishObjectHeader(parcel, start);
	}
}
