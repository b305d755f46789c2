/*
 * Stand-in for a realtime database error (the client is not served): why the tree couldn't be read.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
