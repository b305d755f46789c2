package com.google.firebase.c;

/**
 * Handles the events of one type.
 */
public interface b<T> {
   void a(a<T> event);
}
