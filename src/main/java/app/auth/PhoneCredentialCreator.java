/*
 * Rebuilds a PhoneAuthCredential from a parcel by reading tagged fields up to the end given in the
 * header. Ids 1, 2, 4, 5 and 6 map to session info, SMS code, temporary proof, verified flag and
 * phone number.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class PhoneCredentialCreator implements Parcelable.Creator<PhoneAuthCredential> {
    @Override
    public final PhoneAuthCredential createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String sessionInfo = null;
        String smsCode = null;
        String temporaryProof = null;
        String phoneNumber = null;
        boolean verified = false;
        while (in.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(in);
            int fieldId = ParcelReader.getFieldId(header);
            switch (fieldId) {
                case 1:
                    sessionInfo = ParcelReader.readString(in, header);
                    break;
                case 2:
                    smsCode = ParcelReader.readString(in, header);
                    break;
                // Id 3 falls through to the default branch along with every unknown id, and is
                // skipped.
                case 3:
                default:
                    ParcelReader.skipUnknownField(in, header);
                    break;
                case 4:
                    temporaryProof = ParcelReader.readString(in, header);
                    break;
                case 5:
                    verified = ParcelReader.readBoolean(in, header);
                    break;
                case 6:
                    phoneNumber = ParcelReader.readString(in, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // The constructor's pair check runs here too, so a parcel lacking both pairs throws
        // instead of yielding a credential.
        return new PhoneAuthCredential(sessionInfo, smsCode, temporaryProof, verified, phoneNumber);
    }

    @Override
    public final PhoneAuthCredential[] newArray(int size) {
        return new PhoneAuthCredential[size];
    }
}
