/*
 * Lazily created singleton holding a pending flag that starts false; the first getInstance call
 * creates the shared instance.
 */
package firebase.auth.internal;

public final class RecoveryFlagHolder {
    public static RecoveryFlagHolder instance;
    public boolean pending = false;

    public static RecoveryFlagHolder getInstance() {
        if(instance == null) {
            instance = new RecoveryFlagHolder();
        }

        return instance;
    }
}
