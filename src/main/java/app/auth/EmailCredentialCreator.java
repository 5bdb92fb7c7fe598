/*
 * Rebuilds a CredentialWithProvider from a parcel by walking tagged fields until the object's end
 * offset. Field ids 1 to 5 map to email, display name, photo URL, provider id and the new-user
 * flag.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class EmailCredentialCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.validateObjectHeader(parcel);
		String email = null;
		String displayName = null;
		String photoUrl = null;
		String providerId = null;
		boolean newUser = false;
		// Fields may arrive in any order. A repeated id overwrites the earlier value, and an
		// absent id keeps its default of null or false.
		while (parcel.dataPosition() < end) {
			int i = ParcelReader.readHeader(parcel);
			switch (ParcelReader.getFieldId(i)) {
				case 1:
					email = ParcelReader.createString(parcel, i);
					break;
				case 2:
					displayName = ParcelReader.createString(parcel, i);
					break;
				case 3:
					photoUrl = ParcelReader.createString(parcel, i);
					break;
				case 4:
					providerId = ParcelReader.createString(parcel, i);
					break;
				case 5:
					newUser = ParcelReader.readBoolean(parcel, i);
					break;
				default:
					// Skipping unknown ids keeps parcels with extra fields readable instead of
					// failing.
					ParcelReader.skipUnknownField(parcel, i);
			}
		}
		ParcelReader.ensureAtEnd(parcel, end);
		return new CredentialWithProvider(email, displayName, photoUrl, providerId, newUser);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CredentialWithProvider[size];
	}
}
