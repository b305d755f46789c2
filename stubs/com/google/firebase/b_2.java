/*
 * Stand-in for the app class of the Firebase client, which is not served: only the nested callback
 * interface that com.google.firebase.e.a_2 implements.
 */
package com.google.firebase;

public class b_2 {
    public interface d {
        void a(int i);
    }
}
