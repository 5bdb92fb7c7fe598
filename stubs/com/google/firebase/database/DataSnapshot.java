// Stand-in for Firebase Realtime Database's DataSnapshot (Firebase is not served here): the value at one
// location of the in-memory tree as it was when read. Tree nodes are never changed once stored, so it
// keeps them as they are.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    /** The last segment of the location; null at the root. */
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    /** String, Boolean, Long, Double, Map<String, Object> or List<Object>; null when nothing is stored. */
    public Object getValue() {
        return ValueMapper.toPlain(node);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) ValueMapper.convert(node, type);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }
}
