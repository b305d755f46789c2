/*
 * Stand-in for the realtime database's value listener (the client is not served).
 */
package com.google.firebase.b;

public interface n {
    void a(a_2 snapshot);

    void a(b_2 error);
}
