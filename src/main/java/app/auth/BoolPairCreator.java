/*
 * Rebuilds a UserProviderInfo from a parcel. It reads the object header to learn where its data
 * ends, then reads tagged fields up to that position, keeping strings from field ids 2 and 3 and
 * booleans from ids 4 and 5.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class BoolPairCreator implements Parcelable.Creator<UserProviderInfo> {
    @Override
    public final UserProviderInfo createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String first = null;
        String second = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        // Other ids are skipped rather than rejected, and a field that never appears keeps its
        // null or false default.
        while (in.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(in);
            int fieldId = ParcelReader.getFieldId(header);
            switch (fieldId) {
                case 2:
                    first = ParcelReader.readString(in, header);
                    break;
                case 3:
                    second = ParcelReader.readString(in, header);
                    break;
                case 4:
                    firstFlag = ParcelReader.readBoolean(in, header);
                    break;
                case 5:
                    secondFlag = ParcelReader.readBoolean(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Checks the read position against the end taken from the header before the object is
        // built.
        ParcelReader.ensureAtEnd(in, end);
        return new UserProviderInfo(first, second, firstFlag, secondFlag);
    }

    @Override
    public final UserProviderInfo[] newArray(int size) {
        return new UserProviderInfo[size];
    }
}
