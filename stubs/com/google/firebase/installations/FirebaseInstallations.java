// Stand-in for Firebase Installations (Firebase is not served here): the id of this app install in one
// project, made on first use and kept as long as the project is set up (the app's process).
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.UUID;

public class FirebaseInstallations {
    /**
     * Lost on restart here; Firebase keeps the id across restarts.
     */
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);

    private FirebaseInstallations() {
    }

    public static FirebaseInstallations getInstance(FirebaseApp app) {
        return app.get(FirebaseInstallations.class, a -> new FirebaseInstallations());
    }

    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
