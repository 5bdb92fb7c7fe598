/*
 * Parcelable base for entries that expose a provider id and a JSON form.
 */
package app.auth;

import org.json.JSONObject;

import parcel.BaseParcelable;

public abstract class JsonCredential extends BaseParcelable {

    public abstract String getProviderId();

    public abstract JSONObject toJson();
}
