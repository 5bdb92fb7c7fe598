/*
 * Checked exception type with no fields or custom constructors.
 */
package firebase.auth.internal;

public final class TokenException extends Exception {}
