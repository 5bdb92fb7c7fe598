/*
 * Joins ResultCallback and ErrorCallback so one object can implement both.
 */
package firebase.auth.internal;

public interface StatusCallback extends ResultCallback, ErrorCallback {
}
