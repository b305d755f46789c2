package com.google.firebase.d;

/**
 * Provides an instance of T.
 */
public interface a<T> {
   T a();
}
