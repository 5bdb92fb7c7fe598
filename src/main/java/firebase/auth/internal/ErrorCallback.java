/*
 * Callback contract that receives a Status when an operation fails.
 */
package firebase.auth.internal;

import com.google.android.gms.common.api.Status;

public interface ErrorCallback {
    void onError(Status status);
}
