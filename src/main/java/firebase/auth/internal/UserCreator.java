/*
 * Rebuilds FirebaseUserImpl from a safe-parcel: it reads each field header, dispatches on the
 * field id to the matching reader, and passes the collected values to the twelve-argument
 * constructor. Ids 1 to 12 must match those written by FirebaseUserImpl.writeToParcel.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.EnrollmentInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzadr;

import java.util.ArrayList;

public final class UserCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Checks the object header and returns the position where this object's data ends; the loop
      // reads fields until it reaches it.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Each value keeps its default (null, or false for dirty) when its field is absent from the
      // parcel, and the constructor stores it as is.
      zzadr tokenResponse = null;
      ProviderUserInfo primaryProvider = null;
      String appName = null;
      String userClassName = null;
      ArrayList<ProviderUserInfo> providerData = null;
      ArrayList<String> providerIds = null;
      String version = null;
      Boolean anonymous = null;
      UserMetadata metadata = null;
      EnrollmentInfo enrollmentInfo = null;
      MultiFactorInfo multiFactorInfo = null;
      boolean dirty = false;
      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         // Fields can appear in any order because each header carries its own id.
         switch (SafeParcelReader.getFieldId(header)) {
            case 1:
               tokenResponse = SafeParcelReader.createParcelable(parcel, header, zzadr.CREATOR);
               break;
            case 2:
               primaryProvider = SafeParcelReader.createParcelable(parcel, header, ProviderUserInfo.CREATOR);
               break;
            case 3:
               appName = SafeParcelReader.createString(parcel, header);
               break;
            case 4:
               userClassName = SafeParcelReader.createString(parcel, header);
               break;
            case 5:
               providerData = SafeParcelReader.createTypedList(parcel, header, ProviderUserInfo.CREATOR);
               break;
            case 6:
               providerIds = SafeParcelReader.createStringList(parcel, header);
               break;
            case 7:
               version = SafeParcelReader.createString(parcel, header);
               break;
            case 8:
               // readBooleanObject can yield null, so anonymous may stay unset and isAnonymous
               // will compute it later.
               anonymous = SafeParcelReader.readBooleanObject(parcel, header);
               break;
            case 9:
               metadata = SafeParcelReader.createParcelable(parcel, header, UserMetadata.CREATOR);
               break;
            case 10:
               dirty = SafeParcelReader.readBoolean(parcel, header);
               break;
            case 11:
               enrollmentInfo = SafeParcelReader.createParcelable(parcel, header, EnrollmentInfo.CREATOR);
               break;
            case 12:
               multiFactorInfo = SafeParcelReader.createParcelable(parcel, header, MultiFactorInfo.CREATOR);
               break;
            default:
               // Unknown ids are skipped by their recorded size, so a parcel carrying extra fields
               // still reads.
               SafeParcelReader.skipUnknownField(parcel, header);
               break;
         }
      }
      // SafeParcelReader throws if reading did not stop exactly at the recorded end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new FirebaseUserImpl(tokenResponse, primaryProvider, appName, userClassName, providerData, providerIds,
            version, anonymous, metadata, dirty, enrollmentInfo, multiFactorInfo);
   }

   @Override
   public final Object[] newArray(int i) {
      return new FirebaseUserImpl[i];
   }
}
