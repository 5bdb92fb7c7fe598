/*
 * Process-wide singleton that forwards context registration and FirebaseAuth tracking to the
 * AuthStateTracker singleton and stores a failed Status in shared preferences. It also holds the
 * RecoveryFlagHolder singleton, fetched once at construction.
 */
package firebase.auth.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.firebase.auth.FirebaseAuth;

public final class ProcessDeathHelper {
    /**
     * Created eagerly when the class loads, so both tracker singletons are fetched at that point.
     */
    public static final ProcessDeathHelper INSTANCE = new ProcessDeathHelper();
    public final AuthStateTracker authTracker;
    public final RecoveryFlagHolder recoveryState;

    public ProcessDeathHelper() {
        this.authTracker = AuthStateTracker.getInstance();
        this.recoveryState = RecoveryFlagHolder.getInstance();
    }

    public static ProcessDeathHelper getInstance() {
        return INSTANCE;
    }

    public final void register(Context context) {
        this.authTracker.register(context);
    }

    public final void trackAuth(FirebaseAuth auth) {
        this.authTracker.trackAuth(auth);
    }

    /**
     * Mode 0 is a private preferences file. The code, message and current wall-clock millis are
     * written together, and commit() writes synchronously, so they are stored before this returns.
     */
    public final void persistStatus(Context context, Status status) {
        SharedPreferences preferences = context
                .getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0);
        SharedPreferences.Editor editor = preferences.edit();
        int statusCode = status.getStatusCode();
        editor.putInt("statusCode", statusCode);
        String statusMessage = status.getStatusMessage();
        editor.putString("statusMessage", statusMessage);
        Clock clock = DefaultClock.getInstance();
        long timestamp = clock.currentTimeMillis();
        editor.putLong("timestamp", timestamp);
        editor.commit();
    }
}
