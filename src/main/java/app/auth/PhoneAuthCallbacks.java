/*
 * Callback base for phone verification: subclasses must handle completion and failure, while
 * code-sent and timeout have defaults.
 */
package app.auth;

import errors.AuthException;
import logging.Logger;

public abstract class PhoneAuthCallbacks {

    public abstract void onVerificationCompleted(PhoneAuthCredential credential);
    public abstract void onVerificationFailed(AuthException e);

    public void onCodeSent(String localVerificationId, EmptyAuthCredential localToken) {
    }

    public void onCodeAutoRetrievalTimeOut(String localVerificationId) {
        // The default only logs the timeout under the PhoneAuthProvider tag.
        logger.e("Sms auto retrieval timed-out.");
    }

    private static final Logger logger = new Logger("PhoneAuthProvider");
}
