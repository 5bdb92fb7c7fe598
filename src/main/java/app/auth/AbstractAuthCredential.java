/*
 * Abstract parcelable base with no members of its own, extending BaseParcelable.
 */
package app.auth;

import parcel.BaseParcelable;

public abstract class AbstractAuthCredential extends BaseParcelable {
}
