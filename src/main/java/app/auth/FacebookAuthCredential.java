/*
 * Facebook credential holding one non-empty user id string. It copies itself and parcels the id as
 * field 1, which SingleStringCreator reads back. It can also be turned into a zzaes request for a
 * given token.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzaes;

import parcel.ParcelWriter;

public class FacebookAuthCredential extends AuthCredential {

    public static final Parcelable.Creator<FacebookAuthCredential> CREATOR = new SingleStringCreator();
    public final String userId;

    public FacebookAuthCredential(String userId) {
        // checkNotEmpty rejects a null or empty id at construction, so every instance holds a
        // usable id.
        this.userId = Preconditions.checkNotEmpty(userId);
    }

    public static zzaes toAuthResponse(FacebookAuthCredential credential, String token) {
        Preconditions.checkNotNull(credential);
        // The id goes in the second slot and the provider id in the third, while the token sits in
        // the seventh and the other slots stay null.
        return new zzaes(null, credential.userId, credential.getProviderId(), null, null, null, token, null, null);
    }

    @Override
    public String getProviderId() {
        return "facebook.com";
    }

    @Override
    public final AuthCredential copy() {
        return new FacebookAuthCredential(this.userId);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, userId, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
