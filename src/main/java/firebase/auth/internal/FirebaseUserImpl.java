/*
 * Represents a signed-in user as a parcelable record built from provider entries, a zzadr token
 * record and optional metadata, enrollment and multi-factor data. copyWithProviderData splits the
 * provider list into a primary entry (the one with ID "firebase", else the first) plus the IDs of
 * the rest. The uid, email, display name and provider ID getters all read from that primary entry.
 * Tenant and anonymity are derived by parsing the record's zze() string through TokenParser.
 * writeToParcel and UserCreator share field ids 1 to 12, and UserCreator restores through the
 * twelve-argument constructor.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.CredentialMarker;
import app.auth.EnrollmentInfo;
import app.auth.FirebaseUser;
import app.auth.JsonCredential;
import app.auth.ProviderInfo;
import app.auth.ProviderInfoList;
import app.auth.TimedAuthCredential;
import app.auth.TimestampedAuthCredential;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A user account for Firebase.
 */
public final class FirebaseUserImpl extends FirebaseUser {
    /**
     * Reads instances back from parcels; UserCreator's field ids must match those in
     * writeToParcel.
     */
    public static final Parcelable.Creator<FirebaseUserImpl> CREATOR = new UserCreator();
    
    /**
     * Set through setTokenResponse or the parcel; getRefreshToken and getAccessToken dereference
     * it directly, so they throw NullPointerException while it is null.
     */
    public zzadr userRecord;
    /**
     * Chosen by copyWithProviderData; getUid, getEmail, getDisplayName and getProviderId read from
     * it.
     */
    public ProviderUserInfo primaryProvider;
    public final String appName;
    public String userClassName;
    /**
     * Every provider entry, the primary one included, in input order.
     */
    public List providerData;
    /**
     * IDs of every entry other than the "firebase" one; getEnrolledFactors returns this list.
     */
    public List providerIds;
    public String version;
    /**
     * Cached result of isAnonymous; null means not yet computed.
     */
    public Boolean anonymous;
    public UserMetadata metadata;
    public boolean dirty;
    public EnrollmentInfo enrollmentInfo;
    /**
     * Built by setProviderData; null when the last list given was null or empty.
     */
    public MultiFactorInfo multiFactorInfo;

    /**
     * Needs a non-null app and a provider list that yields a primary entry; an empty list throws
     * IndexOutOfBoundsException in copyWithProviderData. Only the app's name is kept, and getApp
     * looks the app up again by that name.
     */
    public FirebaseUserImpl(FirebaseApp firebaseApp, List provider) {
        Preconditions.checkNotNull(firebaseApp);
        this.userClassName = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        this.version = "2";
        this.appName = firebaseApp.getName();
        this.copyWithProviderData(provider);
    }

    @Override
    public final zzadr getTokenResponse() {
        return this.userRecord;
    }

    /**
     * checkNotNull rejects null, so once set the record cannot be cleared through this method.
     */
    @Override
    public final void setTokenResponse(zzadr userRecord) {
        this.userRecord = Preconditions.checkNotNull(userRecord);
    }

    /**
     * Sorts the entries into TimedAuthCredential and TimestampedAuthCredential lists for a new
     * MultiFactorInfo; entries of any other JsonCredential type are dropped. Example: [timed,
     * timestamped, timed] gives lists of two and one.
     */
    @Override
    public final void setProviderData(List mfaInfo) {
        Parcelable.Creator<MultiFactorInfo> creator = MultiFactorInfo.CREATOR;
        if (mfaInfo != null && !mfaInfo.isEmpty()) {
            List providerId = new ArrayList();
            List timestampedCredentials = new ArrayList();

            for (int i = 0; i < mfaInfo.size(); ++i) {
                JsonCredential credential = (JsonCredential) mfaInfo.get(i);
                if (credential instanceof TimedAuthCredential) {
                    providerId.add((TimedAuthCredential) credential);
                } else if (credential instanceof TimestampedAuthCredential) {
                    timestampedCredentials.add((TimestampedAuthCredential) credential);
                }
            }

            this.multiFactorInfo = new MultiFactorInfo(providerId, timestampedCredentials);
        } else {
            this.multiFactorInfo = null;
        }

    }

    public final CredentialMarker getMetadata2() {
        return this.metadata;
    }

    public final EnrollmentInfo getEnrollmentInfo() {
        return this.enrollmentInfo;
    }

    public final FirebaseUserImpl setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * isAnonymous keeps a false cache instead of recomputing it, so the user reads as
     * non-anonymous until the field is changed again.
     */
    public final FirebaseUserImpl clearAnonymous() {
        this.anonymous = false;
        return this;
    }

    /**
     * Never returns null: without multi-factor data a fresh empty list is returned, so changes to
     * it are not kept.
     */
    public final List getEnrolledFactors2() {
        return this.multiFactorInfo != null ? this.multiFactorInfo.getFactors() : new ArrayList();
    }

    public final List getProviderData2() {
        return this.providerData;
    }

    public final void setEnrollmentInfo(EnrollmentInfo enrollmentInfo) {
        this.enrollmentInfo = enrollmentInfo;
    }

    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final void setMetadata(UserMetadata userMetadata) {
        this.metadata = userMetadata;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    /**
     * Returns the provider ID of the primary provider.
     */
    @Override
    public final String getProviderId() {
        return this.primaryProvider.getProviderId();
    }

    @Override
    public final String getDisplayName() {
        return this.primaryProvider.getDisplayName();
    }

    /**
     * Returns the email address associated with this user.
     */
    @Override
    public final String getEmail() {
        return this.primaryProvider.getEmail();
    }

    /**
     * Builds a new FirebaseUserWrapper around this user on every call.
     */
    @Override
    public final ProviderInfoList getMetadata() {
        return new FirebaseUserWrapper(this);
    }

    /**
     * Returns a list of user info interfaces. These interfaces expose the user info retrieved from
     * different identity providers, if linked.
     */
    @Override
    public final List<? extends ProviderInfo> getProviderData() {
        return this.providerData;
    }

    /**
     * Returns the tenant from the token's "firebase" claims, or null if there is none.
     */
    @Override
    public final String getTenantId() {
        if (this.userRecord != null && this.userRecord.zze() != null) {
            // Parses the zze() string and casts the "firebase" claim to a Map; a claim of another
            // type fails the cast.
            Map firebaseClaims = (Map) TokenParser.parse(this.userRecord.zze()).getClaims().get("firebase");
            if (firebaseClaims != null) {
                return (String) firebaseClaims.get("tenant");
            }
        }
        return null;
    }

    /**
     * Returns the Firebase UID for this user.
     */
    @Override
    public final String getUid() {
        return this.primaryProvider.getUid();
    }

    /**
     * Tests whether the user is anonymous.
     *
     * @return true if the user is anonymous, false otherwise
     */
    @Override
    public final boolean isAnonymous() {
        String providerId;
        // Only a missing or positive result is recomputed; a negative one is kept.
        if (this.anonymous == null || this.anonymous) {
            zzadr tokenRecord = this.userRecord;
            if (tokenRecord != null) {
                providerId = TokenParser.parse(tokenRecord.zze()).getSignInProvider();
            } else {
                providerId = "";
            }
            // Example: one provider entry and a sign-in provider of "password" gives true; two
            // entries, or a provider of "custom", gives false. Without a token record the provider
            // is "", which counts as not custom.
            this.anonymous = this.providerData.size() <= 1 && (providerId == null || !providerId.equals("custom"));
        }

        return this.anonymous;
    }

    /**
     * Returns the {@link FirebaseApp} associated with this {@link FirebaseUser} instance.
     *
     * @return the {@link FirebaseApp} associated with this {@link FirebaseUser} instance
     */
    @Override
    public final FirebaseApp getApp() {
        // FirebaseApp.getInstance throws IllegalStateException if no app with this name exists.
        return FirebaseApp.getInstance(this.appName);
    }

    /**
     * Field 8 writes isAnonymous() rather than the raw cache, so writing a parcel can also fill or
     * recompute the cached value.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.userRecord, i, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.primaryProvider, i, false);
        SafeParcelWriter.writeString(parcel, 3, this.appName, false);
        SafeParcelWriter.writeString(parcel, 4, this.userClassName, false);
        SafeParcelWriter.writeTypedList(parcel, 5, this.providerData, false);
        SafeParcelWriter.writeStringList(parcel, 6, this.providerIds, false);
        SafeParcelWriter.writeString(parcel, 7, this.version, false);
        SafeParcelWriter.writeBooleanObject(parcel, 8, this.isAnonymous(), false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.metadata, i, false);
        SafeParcelWriter.writeBoolean(parcel, 10, this.dirty);
        SafeParcelWriter.writeParcelable(parcel, 11, this.enrollmentInfo, i, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.multiFactorInfo, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Returns this same instance after marking it non-anonymous; no new object is made.
     */
    @Override
    public final FirebaseUser copy() {
        this.clearAnonymous();
        return this;
    }

    /**
     * Synchronized on this user. Example: entries with IDs firebase, google.com and password give
     * the firebase entry as primary, providerIds [google.com, password], and all three in
     * providerData. If several entries have ID firebase, the last one wins.
     */
    @Override
    public final synchronized FirebaseUser copyWithProviderData(List users) {
        Preconditions.checkNotNull(users);
        this.providerData = new ArrayList(users.size());
        this.providerIds = new ArrayList(users.size());

        for (int i = 0; i < users.size(); ++i) {
            ProviderInfo provideInfo = (ProviderInfo) users.get(i);
            if (provideInfo.getProviderId().equals("firebase")) {
                this.primaryProvider = (ProviderUserInfo) provideInfo;
            } else {
                this.providerIds.add(provideInfo.getProviderId());
            }

            this.providerData.add((ProviderUserInfo) provideInfo);
        }

        // primaryProvider is not cleared before the loop, so a later call with no firebase entry
        // keeps the earlier primary; the first entry is used only when none was ever set.
        if (this.primaryProvider == null) {
            this.primaryProvider = (ProviderUserInfo) this.providerData.get(0);
        }

        return this;
    }

    @Override
    public final String getRefreshToken() {
        return this.userRecord.zze();
    }

    @Override
    public final String getAccessToken() {
        return this.userRecord.zzh();
    }

    /**
     * Returns the providerIds list itself; multi-factor entries come from getEnrolledFactors2.
     */
    @Override
    public final List getEnrolledFactors() {
        return this.providerIds;
    }

    /**
     * UserCreator's constructor: it stores each value as given, without the checks or primary
     * selection of the other constructor, so fields absent from the parcel stay null.
     */
    public FirebaseUserImpl(
            zzadr userRecord,
            ProviderUserInfo primaryProvider,
            String appName,
            String userClassName,
            List providerData,
            List providerIds,
            String version,
            Boolean anonymous,
            UserMetadata metadata,
            boolean dirty,
            EnrollmentInfo enrollmentInfo,
            MultiFactorInfo multiFactorInfo) {
        this.userRecord = userRecord;
        this.primaryProvider = primaryProvider;
        this.appName = appName;
        this.userClassName = userClassName;
        this.providerData = providerData;
        this.providerIds = providerIds;
        this.version = version;
        this.anonymous = anonymous;
        this.metadata = metadata;
        this.dirty = dirty;
        this.enrollmentInfo = enrollmentInfo;
        this.multiFactorInfo = multiFactorInfo;
    }
}
