/*
 * Abstract holder of a single public, mutable provider id string.
 */
package app.auth;

public abstract class BaseProviderInfo {
    public String providerId;
}
