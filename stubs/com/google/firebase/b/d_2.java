/*
 * Stand-in for a realtime database reference (the client is not served): a path into the JSON tree
 * in the file that the system property "database.file" names.
 */
package com.google.firebase.b;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class d_2 {
    private final String path;

    d_2(String path) {
        this.path = path;
    }

    /** The reference to the child at path, its keys separated by '/'. */
    public d_2 a(String path) {
        return new d_2(this.path + "/" + path);
    }

    /**
     * Reads the tree and hands the node at this reference's path to the listener, or the reason
     * that the tree can't be read, on the main looper as a real client does.
     */
    public void a(final n listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String file = System.getProperty(f_2.FILE_PROPERTY);
        try {
            if (file == null) {
                throw new IOException("No database: the system property " + f_2.FILE_PROPERTY + " is not set");
            }
            String tree = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            final a_2 snapshot = new a_2(new JSONObject(tree)).a(path);
            main.post(() -> listener.a(snapshot));
        } catch (IOException | JSONException e) {
            final b_2 error = new b_2(e.toString());
            main.post(() -> listener.a(error));
        }
    }
}
