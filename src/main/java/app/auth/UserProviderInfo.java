/*
 * Parcelable profile record holding a provider id, a photo URL and two flags, with the photo also
 * kept as a Uri parsed once at construction. The nested builder collects a Uri and turns it back
 * into a string before constructing, so both ways of building go through the same parse.
 */
package app.auth;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public class UserProviderInfo extends ParcelableBase {

	public static final Parcelable.Creator<UserProviderInfo> CREATOR = new BoolPairCreator();

	public final String providerId;

	public final String photoUrl;

	public final boolean newUser;

	public final boolean verified;

	public final Uri photoUri;

	public UserProviderInfo(String providerId, String photoUrl, boolean newUser, boolean verified) {
		this.providerId = providerId;
		this.photoUrl = photoUrl;
		this.newUser = newUser;
		this.verified = verified;
		// A null or empty URL skips parsing and leaves photoUri null, so for "" getPhotoUri()
		// returns null.
		this.photoUri = TextUtils.isEmpty(photoUrl) ? null : Uri.parse(photoUrl);
	}

	public final boolean isNewUser() {
		return newUser;
	}

	public String getProviderId() {
		return providerId;
	}

	public Uri getPhotoUri() {
		return photoUri;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int start = ParcelWriter.beginObjectHeader(parcel);
		// Fields are written with ids 2 to 5, and photoUri is not written because the constructor
		// derives it from photoUrl. The provider id is read through getProviderId(), so a subclass
		// override is what gets written.
		ParcelWriter.writeString(parcel, 2, getProviderId(), false);
		ParcelWriter.writeString(parcel, 3, this.photoUrl, false);
		ParcelWriter.writeBoolean(parcel, 4, this.newUser);
		ParcelWriter.writeBoolean(parcel, 5, this.verified);
		ParcelWriter.finishObjectHeader(parcel, start);
	}

	public final String getPhotoUrl() {
		return photoUrl;
	}

	public final boolean isVerified() {
		return verified;
	}

	public static class UserProviderInfoBuilder {
		public String providerId;

		public Uri photoUri;

		public boolean newUser;

		public boolean verified;

		public UserProviderInfo build() {
			// A null photoUri becomes a null URL; otherwise toString() feeds Uri.parse again
			// inside the constructor.
			return new UserProviderInfo(providerId, this.photoUri == null ? null : this.photoUri.toString(), this.newUser, verified);
		}

		public UserProviderInfoBuilder setProviderId(String id) {
			if (id == null) {
				newUser = true;
			} else {
				providerId = id;
			}
			return this;
		}
	}
}
