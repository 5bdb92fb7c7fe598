// Stand-in for Firebase's FirebaseApp (Firebase is not served here): a named project, the default one and
// others that the app sets up, each holding its own service instances (auth, database, installations...).
// Initializing a name again starts that project afresh, as a new process would see it (Robolectric runs
// each test's Application in the same JVM).
package com.google.firebase;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Map<String, FirebaseApp> apps = new HashMap<>();

    private final String name;
    private final FirebaseOptions options;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }

    public static FirebaseApp initializeApp(Context context) {
        return initializeApp(context, new FirebaseOptions.Builder().build(), DEFAULT_APP_NAME);
    }

    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        // A name already in use is replaced here, unlike Firebase, which throws
        // IllegalStateException for it.
        FirebaseApp app = new FirebaseApp(name, options);
        apps.put(name, app);
        return app;
    }

    /** The default project; set up on first use, as the library's start-up provider would. */
    public static synchronized FirebaseApp getInstance() {
        return apps.computeIfAbsent(DEFAULT_APP_NAME, name -> new FirebaseApp(name, new FirebaseOptions.Builder().build()));
    }

    public static synchronized FirebaseApp getInstance(String name) {
        FirebaseApp app = apps.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return app;
    }

    public String getName() {
        return name;
    }

    public FirebaseOptions getOptions() {
        return options;
    }

    /** The project's one instance of a service, made by create on first use. */
    public synchronized <T> T get(Class<T> type, Function<FirebaseApp, T> create) {
        return type.cast(components.computeIfAbsent(type, t -> create.apply(this)));
    }
}
