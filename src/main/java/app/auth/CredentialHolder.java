package app.auth;

// holds a credential to auth with

public class CredentialHolder extends BaseCredentialHolder {

    /**
     * Null until assigned.
     */
    public PhoneAuthCredential credential;

    public final PhoneAuthCredential getCredential() {
        return this.credential;
    }
}
