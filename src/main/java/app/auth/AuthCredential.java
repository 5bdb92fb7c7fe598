/*
 * Parcelable credential base whose subclasses report a provider id and copy themselves.
 */
package app.auth;

import parcel.BaseParcelable;

public abstract class AuthCredential extends BaseParcelable {

    public abstract String getProviderId();

    public abstract AuthCredential copy();
}
