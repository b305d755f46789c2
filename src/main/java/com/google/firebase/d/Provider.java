/*
 * LazyProvider implements this: the first get creates, and later calls return that instance.
 */
package com.google.firebase.d;

/**
 * Provides an instance of T.
 */
public interface Provider<T> {
   T get();
}
