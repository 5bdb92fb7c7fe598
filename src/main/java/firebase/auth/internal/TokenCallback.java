/*
 * Callback for token work: onTokenSuccess on success, or the inherited onError.
 */
package firebase.auth.internal;

public interface TokenCallback extends ErrorCallback {
    void onTokenSuccess();
}
