/*
 * Unlike Firebase, whose writes and callbacks are asynchronous, this stub writes and calls
 * listeners at once, on the calling thread.
 */
package com.google.firebase.database;

import org.json.JSONException;

/** Stand-in for Firebase's DatabaseReference: a path in FirebaseDatabase's in-memory tree. */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public DatabaseReference push() {
        return child(database.newPushKey());
    }

    public void setValue(Object value) {
        try {
            database.set(path, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Can't store " + value + " at " + path, e);
        }
    }

    public void addValueEventListener(ValueEventListener listener) {
        try {
            database.listen(path, listener);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        try {
            listener.onDataChange(database.snapshot(path));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
