/*
 * Rebuilds a TimestampedAuthCredential from a parcel. It takes strings from ids 1 and 2, a long
 * timestamp from id 3 and a nested zzaeq object from id 4, stopping at the end given by the
 * header.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzaeq;

import parcel.ParcelReader;

public final class TimestampedCredentialCreator implements Parcelable.Creator<TimestampedAuthCredential> {
    @Override
    public final TimestampedAuthCredential createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String first = null;
        String second = null;
        // Missing fields default to null strings, a zero timestamp and a null session.
        long timestamp = 0L;
        zzaeq session = null;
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
                case 3:
                    timestamp = ParcelReader.readLong(in, header);
                    break;
                case 4:
                    // The nested object is read with zzaeq's own CREATOR.
                    session = ParcelReader.readParcelable(in, header, zzaeq.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // Arguments follow field id order 1 to 4.
        return new TimestampedAuthCredential(first, second, timestamp, session);
    }

    @Override
    public final TimestampedAuthCredential[] newArray(int size) {
        return new TimestampedAuthCredential[size];
    }
}
