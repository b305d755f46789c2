/*
 * Stand-in for a realtime database error (the client is not served): why the tree couldn't be read.
 */
package com.google.firebase.b;

public class b_2 {
    private final String message;

    b_2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
