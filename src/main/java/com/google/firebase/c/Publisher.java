/*
 * EventBus implements this, queuing events until publishQueuedEvents drains them.
 */
package com.google.firebase.c;

/**
 * Publishes events to the subscribers of their type.
 */
public interface Publisher {
   void publish(Event<?> event);
}
