/*
 * Parcelable credential that carries no data. writeToParcel emits only an object header, and
 * EmptyCredentialCreator rebuilds the object from it.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;
import parcel.ParcelWriter;

public class EmptyAuthCredential extends BaseParcelable {

    public static EmptyAuthCredential create() {
        return new EmptyAuthCredential();
    }

    public static final Parcelable.Creator<EmptyAuthCredential> CREATOR = new EmptyCredentialCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header is opened and closed with nothing between, so a reader still sees a
        // well-formed object with zero fields.
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
