/*
 * Parcelable user profile built either from ten explicit values or from a Builder. The identity
 * fields are final, while idToken, sequence and accessToken stay mutable, with setters for the
 * first two. writeToParcel stores all ten fields under ids 1 to 10, and UserInfoCreator reads them
 * back through the full constructor.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;
import parcel.ParcelWriter;

public class UserInfo extends BaseParcelable {

    public final String uid;
    public final String email;
    public final String phoneNumber;
    public final String photoUrl;
    public final boolean newUser;
    public final String providerName;
    public final boolean verified;
    /**
     * Left null by the Builder constructor until setIdToken is called.
     */
    public String idToken;
    /**
     * Defaults to 0 when built from a Builder; the full constructor and setSequence set it.
     */
    public int sequence;
    public String accessToken;

    public static final Parcelable.Creator<UserInfo> CREATOR = new UserInfoCreator();

    public UserInfo(String uid, String email, String phoneNumber, String photoUrl, boolean newUser, String providerName, boolean verified, String idToken, int sequence, String accessToken) {
        this.uid = uid;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.photoUrl = photoUrl;
        this.newUser = newUser;
        this.providerName = providerName;
        this.verified = verified;
        this.idToken = idToken;
        this.sequence = sequence;
        this.accessToken = accessToken;
    }

    /**
     * The builder carries no phone number, id token or sequence, so phoneNumber is set to null,
     * idToken stays null and sequence stays 0.
     */
    public UserInfo(Builder builder) {
        uid = Builder.getUid(builder);
        email = Builder.getEmail(builder);
        this.phoneNumber = null;
        photoUrl = Builder.getPhotoUrl(builder);
        newUser = Builder.isNewUser(builder);
        providerName = Builder.getProviderName(builder);
        this.verified = Builder.isVerified(builder);
        accessToken = Builder.getAccessToken(builder);
    }

    /**
     * Every builder field is at its default, so all strings are null and both flags are false.
     */
    public static UserInfo createEmpty() {
        return new UserInfo(new Builder());
    }

    public String getProviderName() {
        return providerName;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getEmail() {
        return email;
    }

    public String getUid() {
        return uid;
    }

    public final int getSequence() {
        return sequence;
    }

    /**
     * Replaces the token on this same instance; no new object is made.
     */
    public final void setIdToken(String newToken) {
        idToken = newToken;
    }

    public final void setSequence(int newSequence) {
        sequence = newSequence;
    }

    /**
     * Field ids here must match the cases in UserInfoCreator; changing one side alone loses or
     * misplaces that value when it is read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 1, getUid(), false);
        ParcelWriter.writeString(dest, 2, getEmail(), false);
        ParcelWriter.writeString(dest, 3, phoneNumber, false);
        ParcelWriter.writeString(dest, 4, getPhotoUrl(), false);
        ParcelWriter.writeBoolean(dest, 5, isNewUser());
        ParcelWriter.writeString(dest, 6, getProviderName(), false);
        ParcelWriter.writeBoolean(dest, 7, isVerified());
        ParcelWriter.writeString(dest, 8, idToken, false);
        ParcelWriter.writeInt(dest, 9, sequence);
        ParcelWriter.writeString(dest, 10, accessToken, false);
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getIdToken() {
        return idToken;
    }

    /**
     * Mutable holder of the values the Builder constructor copies. Its fields are public and set
     * directly, and UserInfo reads them through the static accessors.
     */
    public static class Builder {

        public String uid;
        public String email;
        public String photoUrl;
        public String providerName;
        public boolean newUser;
        /**
         * Explicitly false, the same as Java's default for a boolean field.
         */
        public boolean verified = false;
        public String accessToken;

        public Builder() {
        }

        public static String getUid(Builder builder) {
            return builder.uid;
        }

        public static String getPhotoUrl(Builder builder) {
            return builder.photoUrl;
        }

        public static String getAccessToken(Builder builder) {
            return builder.accessToken;
        }

        public static String getEmail(Builder builder) {
            return builder.email;
        }

        public static String getProviderName(Builder builder) {
            return builder.providerName;
        }

        public static boolean isNewUser(Builder builder) {
            return builder.newUser;
        }

        public static boolean isVerified(Builder builder) {
            return builder.verified;
        }
    }
}
