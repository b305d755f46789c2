/*
 * EventBus calls handle once per delivered event, on the subscriber's Executor.
 */
package com.google.firebase.c;

/**
 * Handles the events of one type.
 */
public interface EventHandler<T> {
   void handle(Event<T> event);
}
