/*
 * Rebuilds a TimedAuthCredential from a parcel, taking strings from ids 1, 2 and 4 and a long from
 * id 3. Fields may come in any order, and reading stops at the end given in the header.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class TimedCredentialCreator implements Parcelable.Creator<TimedAuthCredential> {
    @Override
    public final TimedAuthCredential createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String first = null;
        String second = null;
        // Zero is the value passed on when field 3 is missing from the parcel.
        long time = 0L;
        String third = null;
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
                    time = ParcelReader.readLong(in, header);
                    break;
                case 4:
                    third = ParcelReader.readString(in, header);
                    break;
                default:
                    // Other ids are skipped so the loop can move on to the next field.
                    ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // Arguments follow field id order 1 to 4, so the long goes third, between the second and
        // third strings.
        return new TimedAuthCredential(first, second, time, third);
    }

    @Override
    public final TimedAuthCredential[] newArray(int size) {
        return new TimedAuthCredential[size];
    }
}
