/*
 * Reads a TwitterCredential from a parcel, collecting strings from field ids 1 and 2 and skipping
 * other ids.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ProviderDataCreator implements Parcelable.Creator<TwitterCredential> {
    @Override
    public final TwitterCredential createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String first = null;
        String second = null;
        // Fields may arrive in any order because each id assigns its own variable; a repeated id
        // keeps the last value read.
        while (in.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(in);
            int fieldId = ParcelReader.getFieldId(header);
            switch (fieldId) {
                case 1:
                    first = ParcelReader.readString(in, header);
                    break;
                case 2:
                    second = ParcelReader.readString(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // Fields that never appeared are passed as null.
        return new TwitterCredential(first, second);
    }

    @Override
    public final TwitterCredential[] newArray(int size) {
        return new TwitterCredential[size];
    }
}
