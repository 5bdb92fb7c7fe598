/*
 * Phone credential that holds either a session info plus SMS code pair or a temporary proof plus
 * phone number; the constructor enforces this. Both static factories fill one pair and mark the
 * credential verified. clone and copy rebuild it through the same constructor, so the pair check
 * runs again. writeToParcel stores the fields under ids 1, 2, 4, 5 and 6, which
 * PhoneCredentialCreator reads back.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import parcel.ParcelWriter;

public class PhoneAuthCredential extends AuthCredential implements Cloneable {

    public final String sessionInfo;
    /**
     * This is the only non-final field, so markUnverified can clear it after construction.
     */
    public boolean verified;
    public final String smsCode;
    public final String temporaryProof;
    public final String phoneNumber;

    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new PhoneCredentialCreator();

    public PhoneAuthCredential(String sessionInfo, String smsCode, String temporaryProof, boolean verified, String phoneNumber) {
        // The && pairs bind before ||, so the check passes when either pair is fully non-empty.
        // For example, sessionInfo "s" with an empty smsCode and no proof throws
        // IllegalArgumentException.
        Preconditions.checkArgument(!TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode) || (!TextUtils.isEmpty(temporaryProof) && !TextUtils.isEmpty(phoneNumber)), "Cannot create PhoneAuthCredential without either sessionInfo + smsCode or temporary proof + phoneNumber.");
        this.sessionInfo = sessionInfo;
        this.smsCode = smsCode;
        this.temporaryProof = temporaryProof;
        this.verified = verified;
        this.phoneNumber = phoneNumber;
    }

    public static PhoneAuthCredential fromSmsCode(String sessionInfo, String smsCode) {
        return new PhoneAuthCredential(sessionInfo, smsCode, null, true, null);
    }

    public static PhoneAuthCredential fromTemporaryProof(String temporaryProof, String phoneNumber) {
        return new PhoneAuthCredential(null, null, temporaryProof, true, phoneNumber);
    }

    public String getSmsCode() {
        return this.smsCode;
    }

    @Override
    public String getProviderId() {
        return "phone";
    }

    @Override
    public final PhoneAuthCredential clone() {
        // Goes through the constructor, so the copy must also satisfy the pair check.
        return new PhoneAuthCredential(this.sessionInfo, this.getSmsCode(), this.temporaryProof, this.verified, this.phoneNumber);
    }

    @Override
    public final AuthCredential copy() {
        return clone();
    }

    /**
     * Always sets verified to false and returns this same instance, so calls can be chained.
     */
    public final PhoneAuthCredential markUnverified(boolean unverified) {
        this.verified = false;
        return this;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, sessionInfo, false);
        ParcelWriter.writeString(parcel, 2, getSmsCode(), false);
        // Id 3 is never written; the creator skips it if it is present.
        ParcelWriter.writeString(parcel, 4, temporaryProof, false);
        ParcelWriter.writeBoolean(parcel, 5, verified);
        ParcelWriter.writeString(parcel, 6, phoneNumber, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public final String getTemporaryProof() {
        return this.temporaryProof;
    }

    public final String getSessionInfo() {
        return this.sessionInfo;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }
}
