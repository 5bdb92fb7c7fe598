/*
 * Immutable pair of last sign-in and creation timestamps that can be written to a safe-parcel
 * under ids 1 and 2 or rendered as JSON. CREATOR is a UserMetadataCreator, which must read the
 * same ids.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.CredentialMarker;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the user's last sign-in and creation timestamps.
 */
public final class UserMetadata implements CredentialMarker {
    public static final Parcelable.Creator<UserMetadata> CREATOR = new UserMetadataCreator();
    public final long lastSignInTime;
    public final long creationTime;

    /**
     * Provides a {@link JSONObject} representing this data.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();

        // Any JSONException is ignored, so the object built so far is still returned.
        try {
            json.put("lastSignInTimestamp", this.lastSignInTime);
            json.put("creationTimestamp", this.creationTime);
        } catch (JSONException e) {
        }

        return json;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Argument order matters: last sign-in time comes first, creation time second, matching parcel
     * ids 1 and 2.
     */
    public UserMetadata(long lastSignInTime, long creationTime) {
        this.lastSignInTime = lastSignInTime;
        this.creationTime = creationTime;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {

        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.lastSignInTime);
        SafeParcelWriter.writeLong(parcel, 2, this.creationTime);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
