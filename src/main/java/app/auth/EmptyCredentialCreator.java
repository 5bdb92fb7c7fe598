package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Reads a field-less credential; every field id is skipped.
 */
public final class EmptyCredentialCreator implements Parcelable.Creator<EmptyAuthCredential> {
    @Override
    public final EmptyAuthCredential createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        // Any fields present are consumed and dropped, and reading still ends at the offset.
        while (in.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(in);
            int fieldId = ParcelReader.getFieldId(header);
            switch (fieldId) {
                default:
                    ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Fails if the parcel's contents overran the header's end offset.
        ParcelReader.ensureAtEnd(in, end);
        return new EmptyAuthCredential();
    }

    @Override
    public final EmptyAuthCredential[] newArray(int size) {
        return new EmptyAuthCredential[size];
    }
}
