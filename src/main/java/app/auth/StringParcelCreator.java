/*
 * Reads a SingleFieldCredential from a parcel, keeping the string in field 1 and skipping every
 * other field id.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class StringParcelCreator implements Parcelable.Creator<SingleFieldCredential> {
    @Override
    public final SingleFieldCredential createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String value = null;
        // A repeated field 1 overwrites the earlier value, so the last one read wins.
        while (in.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(in);
            int fieldId = ParcelReader.getFieldId(header);
            switch (fieldId) {
                case 1:
                    value = ParcelReader.readString(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // If field 1 never appears, null is passed to the constructor.
        return new SingleFieldCredential(value);
    }

    @Override
    public final SingleFieldCredential[] newArray(int size) {
        return new SingleFieldCredential[size];
    }
}
