/*
 * Stand-in for a realtime database snapshot (the client is not served): one node of the JSON tree.
 */
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The snapshot of the child at path, its keys separated by '/'; empty where there is none. */
    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
        }
        return new DataSnapshot(node);
    }

    /** This node's value as a T, or null when the node holds none. */
    public <T> T getValue(Class<T> type) {
        // A plain cast here; the real client converts numbers and maps objects instead.
        return value == null || value == JSONObject.NULL ? null : type.cast(value);
    }
}
