/*
 * Parcelable contract for types that can hand back a FirebaseUser.
 */
package app.auth;

import parcel.ParcelableContract;

public interface AuthProviderSource extends ParcelableContract {
    FirebaseUser getProviderSource();
}
