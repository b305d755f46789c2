/*
 * Stand-in for the realtime database client, which is not served: the database is a JSON tree in a
 * file on this machine, named by the system property "database.file".
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    /** The system property that names the file holding the database's JSON tree. */
    public static final String FILE_PROPERTY = "database.file";

    /** The database. */
    public static FirebaseDatabase getInstance() {
        // New each call; the real client returns one shared instance.
        return new FirebaseDatabase();
    }

    /** The reference to the root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
