/*
 * Play Games credential holding one non-empty player id. It copies itself, parcels the id as field
 * 1 for PlayGamesCredentialCreator, and builds a zzaes request carrying the id and a token.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzaes;

import parcel.ParcelWriter;

public class PlayGamesCredential extends AuthCredential {

    public static final Parcelable.Creator<PlayGamesCredential> CREATOR = new PlayGamesCredentialCreator();
    public final String playerId;

    public PlayGamesCredential(String playerId) {
        // A null or empty id fails here, including when the creator rebuilds the credential from a
        // parcel.
        this.playerId = Preconditions.checkNotEmpty(playerId);
    }

    public static zzaes toAuthResponse(PlayGamesCredential credential, String token) {
        Preconditions.checkNotNull(credential);
        // The player id goes in the sixth slot, with the provider id third and the token seventh.
        return new zzaes(null, null, credential.getProviderId(), null, null, credential.playerId, token, null, null);
    }

    @Override
    public String getProviderId() {
        return "playgames.google.com";
    }

    @Override
    public final AuthCredential copy() {
        return new PlayGamesCredential(this.playerId);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, this.playerId, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
