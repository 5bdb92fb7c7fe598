package app.auth;

// abstract credential derived from AuthCredential

public abstract class AbstractProviderCredential extends AuthCredential {
}
