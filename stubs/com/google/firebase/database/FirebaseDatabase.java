package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase Realtime Database, which can't be reached here: one JSON tree per
 * process, kept in memory. It starts from the JSON file named by the system property
 * "firebase.database" (e.g. stubs/database.json), or empty. Writes notify the value listeners on
 * the written path and above it; nothing is sent anywhere or written back to the file.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final JSONObject root;
    private final List<String> listenedPaths = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();
    private long lastPushKey;

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String file = System.getProperty("firebase.database");
            try {
                instance = new FirebaseDatabase(file == null ? new JSONObject()
                        : new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Can't load the database file " + file, e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** A new key for push(): unique, and later keys sort after earlier ones. */
    synchronized String newPushKey() {
        // Keys here are "-" and a number; Firebase's push keys are 20 characters.
        lastPushKey = Math.max(lastPushKey + 1, System.currentTimeMillis() * 1000);
        return "-" + lastPushKey;
    }

    synchronized void set(String path, Object value) throws JSONException {
        String[] names = path.split("/");
        JSONObject node = root;
        for (int i = 0; i < names.length - 1; i++) {
            JSONObject next = node.optJSONObject(names[i]);
            if (next == null) {
                next = new JSONObject();
                node.put(names[i], next);
            }
            node = next;
        }
        if (value == null) {
            node.remove(names[names.length - 1]);
        } else {
            node.put(names[names.length - 1], value);
        }
        for (int i = 0; i < listeners.size(); i++) {
            String listened = listenedPaths.get(i);
            if (path.equals(listened) || path.startsWith(listened + "/")) {
                // Listeners run inside the write here; Firebase calls them later on the main
                // thread.
                listeners.get(i).onDataChange(snapshot(listened));
            }
        }
    }

    synchronized void listen(String path, ValueEventListener listener) throws JSONException {
        listenedPaths.add(path);
        listeners.add(listener);
        listener.onDataChange(snapshot(path));
    }

    /** A copy of the value at the path, so that later writes don't change a delivered snapshot. */
    synchronized DataSnapshot snapshot(String path) throws JSONException {
        Object value = root;
        for (String name : path.split("/")) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(name) : null;
        }
        return new DataSnapshot(value instanceof JSONObject ? new JSONObject(value.toString()) : value);
    }
}
