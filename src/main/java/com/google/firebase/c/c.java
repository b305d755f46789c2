package com.google.firebase.c;

/**
 * Publishes events to the subscribers of their type.
 */
public interface c {
   void a(a<?> event);
}
