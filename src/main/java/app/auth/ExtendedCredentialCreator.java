/*
 * Rebuilds an ExtendedCredential from a parcel by reading tagged fields up to the object's end
 * offset, then passes seven values to its constructor in field-id order. Ids 1 to 3 are strings,
 * id 4 is a nested zzaes parcelable, and ids 5 to 7 are strings.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzaes;

import parcel.ParcelReader;

public final class ExtendedCredentialCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.validateObjectHeader(parcel);
		String identifier = null;
		String name = null;
		String photoUrl = null;
		zzaes res = null;
		String refreshToken = null;
		String accessToken = null;
		String providerId = null;
		// Order in the parcel does not matter. A missing field stays null, and a repeated one
		// keeps its last value.
		while (parcel.dataPosition() < end) {
			int i = ParcelReader.readHeader(parcel);
			switch (ParcelReader.getFieldId(i)) {
				case 1:
					identifier = ParcelReader.createString(parcel, i);
					break;
				case 2:
					name = ParcelReader.createString(parcel, i);
					break;
				case 3:
					photoUrl = ParcelReader.createString(parcel, i);
					break;
				case 4:
					// Field 4 is decoded through zzaes.CREATOR, so its bytes must follow that
					// type's own layout.
					res = ParcelReader.createParcelable(parcel, i, zzaes.CREATOR);
					break;
				case 5:
					refreshToken = ParcelReader.createString(parcel, i);
					break;
				case 6:
					accessToken = ParcelReader.createString(parcel, i);
					break;
				case 7:
					providerId = ParcelReader.createString(parcel, i);
					break;
				default:
					// Unknown ids are skipped, so extra fields do not stop the read.
					ParcelReader.skipUnknownField(parcel, i);
			}
		}
		ParcelReader.ensureAtEnd(parcel, end);
		return new ExtendedCredential(identifier, name, photoUrl, res, refreshToken, accessToken, providerId);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ExtendedCredential[size];
	}

}
