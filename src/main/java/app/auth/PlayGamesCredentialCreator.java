/*
 * Reads a PlayGamesCredential back from a parcel, taking the player id from field 1 and skipping
 * any other field id.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class PlayGamesCredentialCreator implements Parcelable.Creator<PlayGamesCredential> {
    @Override
    public final PlayGamesCredential createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String playerId = null;
        // Loops until the read position reaches the end recorded in the header.
        while (in.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(in);
            int fieldId = ParcelReader.getFieldId(header);
            switch (fieldId) {
                case 1:
                    playerId = ParcelReader.readString(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // If field 1 was absent, playerId is still null and the constructor's checkNotEmpty
        // throws.
        return new PlayGamesCredential(playerId);
    }

    @Override
    public final PlayGamesCredential[] newArray(int size) {
        return new PlayGamesCredential[size];
    }
}
