/*
 * Marker interface that adds no members beyond those of ParcelableType.
 */
package app.auth;

import parcel.ParcelableType;

public interface CredentialMarker extends ParcelableType {

}
