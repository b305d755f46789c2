/*
 * Pairs a payload with the Class that EventBus uses as its exact lookup key, so subscribers to a
 * supertype or subtype of that Class never receive it.
 */
package com.google.firebase.c;

/**
 * An event of type T, published through a Publisher and delivered to the subscribers of its type.
 */
public class Event<T> {
   private final Class<T> type;
   private final T payload;

   public Event(Class<T> type, T payload) {
      this.type = type;
      this.payload = payload;
   }

   /** The type that the event's subscribers subscribed to. */
   public Class<T> getType() {
      return type;
   }

   public T getPayload() {
      return payload;
   }
}
