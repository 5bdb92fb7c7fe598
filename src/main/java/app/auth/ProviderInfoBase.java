package app.auth;

/**
 * Adds nothing to BaseProviderInfo; exists as a separate base type.
 */
public abstract class ProviderInfoBase extends BaseProviderInfo {
}
