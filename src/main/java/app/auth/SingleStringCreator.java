/*
 * Rebuilds a FacebookAuthCredential from a parcel that holds one string, field id 1, which is read
 * as the access token.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class SingleStringCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.validateObjectHeader(parcel);
		String accessToken = null;
		while (parcel.dataPosition() < end) {
			int i = ParcelReader.readHeader(parcel);
			// Every other id is skipped. If field 1 is absent the constructor receives null, and
			// if it repeats the last value wins.
			if (ParcelReader.getFieldId(i) != 1) {
				ParcelReader.skipUnknownField(parcel, i);
			} else {
				accessToken = ParcelReader.createString(parcel, i);
			}
		}
		ParcelReader.ensureAtEnd(parcel, end);
		return new FacebookAuthCredential(accessToken);
	}

	@Override
	public final Object[] newArray(int size) {
		return new FacebookAuthCredential[size];
	}
}
