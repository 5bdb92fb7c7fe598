/*
 * Rebuilds a UserInfo from a parcel written by UserInfo.writeToParcel. It reads the end position
 * from the header, maps field ids 1 to 10 onto local values until that position, and passes them
 * to the full constructor.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class UserInfoCreator implements Parcelable.Creator<UserInfo> {
    @Override
    public final UserInfo createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        // Each local starts at null, false or 0, which is what the object gets for any field
        // missing from the parcel.
        String uid = null;
        String email = null;
        String phoneNumber = null;
        String photoUrl = null;
        boolean newUser = false;
        String providerName = null;
        boolean verified = false;
        String idToken = null;
        int sequence = 0;
        String accessToken = null;
        while (in.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(in);
            // Fields may come in any order; a repeated id keeps the last value, and ids outside 1
            // to 10 are skipped.
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    uid = ParcelReader.readString(in, header);
                    break;
                case 2:
                    email = ParcelReader.readString(in, header);
                    break;
                case 3:
                    phoneNumber = ParcelReader.readString(in, header);
                    break;
                case 4:
                    photoUrl = ParcelReader.readString(in, header);
                    break;
                case 5:
                    newUser = ParcelReader.readBoolean(in, header);
                    break;
                case 6:
                    providerName = ParcelReader.readString(in, header);
                    break;
                case 7:
                    verified = ParcelReader.readBoolean(in, header);
                    break;
                case 8:
                    idToken = ParcelReader.readString(in, header);
                    break;
                case 9:
                    sequence = ParcelReader.readInt(in, header);
                    break;
                case 10:
                    accessToken = ParcelReader.readString(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // Unlike the Builder path, this keeps phoneNumber, idToken and sequence from the parcel;
        // for example, sequence 3 written as field 9 comes back as 3.
        return new UserInfo(uid, email, phoneNumber, photoUrl, newUser, providerName, verified, idToken, sequence, accessToken);
    }

    @Override
    public final UserInfo[] newArray(int size) {
        return new UserInfo[size];
    }
}
