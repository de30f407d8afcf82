package com.google.firebase.database;

import org.json.JSONObject;

/** Stand-in for Firebase's DataSnapshot: the value at a path of the in-memory tree when it was read. */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    /** The value as the given type, or null where there is none. */
    public <T> T getValue(Class<T> valueType) {
        // Only casts; Firebase converts the value to the class.
        return valueType.cast(value);
    }
}
