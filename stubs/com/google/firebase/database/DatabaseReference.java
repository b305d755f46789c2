/*
 * Stand-in for a realtime database reference (the client is not served): a path into the JSON tree
 * in the file that the system property "database.file" names.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** The reference to the child at path, its keys separated by '/'. */
    public DatabaseReference child(String path) {
        // No key check here; the real client rejects '.', '#', '$', '[' and ']'.
        return new DatabaseReference(this.path + "/" + path);
    }

    /**
     * Reads the tree and hands the node at this reference's path to the listener, or the reason
     * that the tree can't be read, on the main looper as a real client does.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        try {
            if (file == null) {
                throw new IOException("No database: the system property "
                        + FirebaseDatabase.FILE_PROPERTY + " is not set");
            }
            // Rereads the whole file each call; the real client queries its server.
            String tree = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            final DataSnapshot snapshot = new DataSnapshot(new JSONObject(tree)).child(path);
            main.post(() -> listener.onDataChange(snapshot));
        } catch (IOException | JSONException e) {
            final DatabaseError error = new DatabaseError(e.toString());
            main.post(() -> listener.onCancelled(error));
        }
    }
}
