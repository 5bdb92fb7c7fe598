package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

// create from parcel (TwoStringValue)

public final class TwoStringParcelCreator implements Parcelable.Creator<TwoStringValue> {
    /**
     * Rebuilds a TwoStringValue from a parcel. It reads the end position from the header, then
     * takes strings from field ids 1 and 2 and skips any other id until that end is reached.
     */
    @Override
    public final TwoStringValue createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String first = null;
        String second = null;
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
        // Checks the read position against the header's end; fields that never appeared are passed
        // as null.
        ParcelReader.ensureAtEnd(in, end);
        return new TwoStringValue(first, second);
    }

    /**
     * Returns an array of nulls of the requested size.
     */
    @Override
    public final TwoStringValue[] newArray(int size) {
        return new TwoStringValue[size];
    }
}
