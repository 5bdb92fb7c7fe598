/*
 * Another empty abstract parcelable base that adds nothing to BaseParcelable.
 */
package app.auth;

import parcel.BaseParcelable;

public abstract class AbstractAuthProvider extends BaseParcelable {
}
