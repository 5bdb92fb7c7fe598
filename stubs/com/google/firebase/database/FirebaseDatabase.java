// Stand-in for Firebase Realtime Database (Firebase is not served here): one in-memory JSON-like tree per
// project, with value listeners that hear the current value and then each change at their location, on
// the main looper as the library calls them. Persistence has nothing to keep, so it is accepted and ignored.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    /** Null, a leaf, or a map; a stored map is never changed, a write copies the maps on its path. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseDatabase getInstance(FirebaseApp app) {
        return app.get(FirebaseDatabase.class, a -> new FirebaseDatabase());
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /**
     * Ignored even after the database is in use; the library throws DatabaseException then.
     */
    public void setPersistenceEnabled(boolean enabled) {
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Sets each location to its value (null removes it) as one change, then tells the listeners. */
    synchronized void write(Map<List<String>, Object> values) {
        // every value is converted before anything is written, so a value that cannot be stored changes nothing
        Map<List<String>, Object> trees = new LinkedHashMap<>();
        values.forEach((path, value) -> trees.put(path, ValueMapper.toTree(value)));
        trees.forEach((path, tree) -> root = withValue(root, path, 0, tree));
        for (Registration registration : registrations) {
            Object node = read(registration.path);
            if (!registration.once && !Objects.equals(node, registration.lastSent)) {
                deliver(registration, node);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object withValue(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        Map<String, Object> copy = ValueMapper.newNode();
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        String key = path.get(depth);
        Object child = withValue(copy.get(key), path, depth + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(path, listener, once);
        registrations.add(registration);
        deliver(registration, read(path));
    }

    synchronized void stopListening(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    private void deliver(Registration registration, Object node) {
        registration.lastSent = node;
        String key = registration.path.isEmpty() ? null : registration.path.get(registration.path.size() - 1);
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean active;
            synchronized (this) {
                active = registration.once ? registrations.remove(registration) : registrations.contains(registration);
            }
            if (active) registration.listener.onDataChange(new DataSnapshot(key, node));
        });
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        final boolean once;
        Object lastSent;

        Registration(List<String> path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }
}
