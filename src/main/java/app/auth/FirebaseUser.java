/*
 * Abstract signed-in user whose subclasses supply identity, provider data, tokens and metadata.
 * Each concrete operation here resolves the FirebaseAuth instance for the user's own app through
 * getApp(), hands this user to it, and returns that call's Task. Argument checks run first, so a
 * null credential or request, or a null or empty email or password, throws before FirebaseAuth is
 * reached. The token response setter lets callbacks such as ReauthCallback and
 * TokenRefreshCallback store a fresh response on the user before passing it on.
 */
package app.auth;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import core.AppInstance;
import parcel.ParcelableBase;

public abstract class FirebaseUser extends ParcelableBase implements ProviderInfo {

	public abstract AppInstance getApp();

	public abstract String getProviderId();

	public abstract List<? extends ProviderInfo> getProviderData();

	public abstract boolean isAnonymous();

	public abstract FirebaseUser copy();

	public abstract String getRefreshToken();

	public abstract String getAccessToken();

	public abstract List getEnrolledFactors();

	public abstract ProviderInfoList getMetadata();

	public abstract String getUid();

	public abstract String getEmail();

	public abstract String getPhotoUrl();

	public abstract FirebaseUser copyWithProviderData(List providerData);

	public abstract zzadr getTokenResponse();

	public abstract void setTokenResponse(zzadr resp);

	public abstract void setProviderData(List providerData);

	/**
	 * getApp() must return a usable app, since every operation below goes through
	 * FirebaseAuth.getInstance on it.
	 */
	public Task<AuthProviderSource> linkWithCredential(AuthCredential userProvider) {
		Preconditions.checkNotNull(userProvider);
		return FirebaseAuth.getInstance(getApp()).N(this, userProvider);
	}

	public Task<Void> reauthenticate(AuthCredential credential) {
		Preconditions.checkNotNull(credential);
		return FirebaseAuth.getInstance(getApp()).O(this, credential);
	}

	public Task<Void> updateEmail(String email) {
		Preconditions.checkNotEmpty(email);
		return FirebaseAuth.getInstance(getApp()).Q(this, email);
	}

	public Task<Void> updatePassword(String password) {
		Preconditions.checkNotEmpty(password);
		return FirebaseAuth.getInstance(getApp()).R(this, password);
	}

	public Task<Void> updateProfile(UserProviderInfo request) {
		Preconditions.checkNotNull(request);
		return FirebaseAuth.getInstance(getApp()).S(this, request);
	}

	/**
	 * Takes no argument to check, so it delegates at once.
	 */
	public Task<Void> delete() {
		return FirebaseAuth.getInstance(getApp()).I(this);
	}

	/**
	 * forceRefresh is passed through unchanged.
	 */
	public Task<IdTokenResult> getIdTokenResult(boolean forceRefresh) {
		return FirebaseAuth.getInstance(getApp()).L(this, forceRefresh);
	}

}
